/*
 * Collects per-note counters (page time, video time and an engagement bitmap) in an LRU cache
 * keyed by note id, and can turn them into JSON. Every mutator goes through getOrCreateStat, so
 * touching an unknown note creates its entry. serialize runs only when the feature switch is on
 * and the cache is not empty. It keeps entries with non-negative page time, stamps each one with
 * the position returned by the lookup function, and writes the list with Gson.
 */
package app.timely.stats;

import android.util.LruCache;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.matrix.config.FeatureSwitch;
import app.error.ErrorLogger;
import app.timely.stats.entity.TimelyRecRecordEntity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NoteStatsCache {
   public final Function1<String, Integer> notePositionLookup;
   /**
    * Default sizeOf counts entries, so at most six notes are kept. Adding a seventh evicts the
    * least recently used one, and its stats are lost.
    */
   public final LruCache<String, TimelyRecRecordEntity> cache = new LruCache(6);

   public NoteStatsCache(Function1<? super String, Integer> getNotePosition) {
      this.notePositionLookup = (Function1)getNotePosition;
   }

   public final String serialize() {
      String result = "";
      // Returns the empty string when nothing is cached or the switch is off.
      if (cache.size() > 0 && FeatureSwitch.isEnabled()) {
         Gson gson = new Gson();
         // snapshot is a copy ordered from least to most recently used, so the JSON follows that
         // order.
         Iterable<TimelyRecRecordEntity> collection = cache.snapshot().values();
         Collection<TimelyRecRecordEntity> destination = new ArrayList<>();
         Iterator<TimelyRecRecordEntity> iterator = collection.iterator();
         while(iterator.hasNext()) {
            TimelyRecRecordEntity element = iterator.next();
            // Entries with negative page time are dropped; an entry with page time 0 is kept.
            if (element.getPageTime() >= 0) {
               destination.add(element);
            }
         }

         // Here the argument is a Collection, so the capacity hint is its size; the default of 10
         // is not used.
         Collection<TimelyRecRecordEntity> indexed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(destination, 10));
         Iterator<TimelyRecRecordEntity> filtered = destination.iterator();
         while(filtered.hasNext()) {
            TimelyRecRecordEntity entity = filtered.next();
            // Writes the index into the cached objects themselves, so the index stays on them
            // afterwards. A null position from the lookup would throw NullPointerException on
            // unboxing.
            entity.setIndex(((Number)this.notePositionLookup.invoke(entity.getNoteId())).intValue());
            indexed.add(entity);
         }

         // The type token gives Gson the full generic list type rather than the raw one.
         result = gson.toJson(indexed, new NoteListTypeToken().getType()).toString();
      }

      return result;
   }

   public final TimelyRecRecordEntity getOrCreateStat(String noteId) {
      TimelyRecRecordEntity stat;
      // A hit also counts as an access and refreshes the entry's LRU position.
      if ((stat = this.cache.get(noteId)) == null) {
         stat = new TimelyRecRecordEntity(noteId, 0, -1, 0, 0);
         this.cache.put(noteId, stat);
      }

      return stat;
   }

   public final void addPageTime(String noteId, int time) {
      ErrorLogger.log("TimelyRecInterfaceParamHelper", "addPageTime noteId = " + noteId + ", time = " + time);
      TimelyRecRecordEntity stat = this.getOrCreateStat(noteId);
      // Adds to the stored total, for example 300 then 200 gives 500. Plain int addition wraps
      // past Integer.MAX_VALUE.
      stat.setPageTime(stat.getPageTime() + time);
   }

   public final void addVideoTime(String noteId, int time) {
      ErrorLogger.log("TimelyRecInterfaceParamHelper", "addVideoTime noteId = " + noteId + ", time = " + time);
      TimelyRecRecordEntity stat = this.getOrCreateStat(noteId);
      stat.setVideoTime(stat.getVideoTime() + time);
   }

   public final void setEngageBit(String noteId, int index) {
      TimelyRecRecordEntity stat = this.getOrCreateStat(noteId);
      // OR sets the bit and leaves the others alone, so repeat calls change nothing. For example,
      // index 2 on bitmap 1 gives 5, and index 30 adds 1073741824.
      stat.setEngageBitmap(stat.getEngageBitmap() | 1 << index);
   }

   /**
    * The markBit methods pass the fixed indices 0 to 5, 7 and 30.
    */
   public final void markBit0(String noteId) {
      this.setEngageBit(noteId, 0);
   }

   public final void markBit1(String noteId) {
      this.setEngageBit(noteId, 1);
   }

   public final void markBit2(String noteId) {
      this.setEngageBit(noteId, 2);
   }

   public final void markBit3(String noteId) {
      this.setEngageBit(noteId, 3);
   }

   public final void markBit4(String noteId) {
      this.setEngageBit(noteId, 4);
   }

   public final void markBit5(String noteId) {
      this.setEngageBit(noteId, 5);
   }

   public final void markBit7(String noteId) {
      this.setEngageBit(noteId, 7);
   }

   public final void markBit30(String noteId) {
      this.setEngageBit(noteId, 30);
   }

   /** A share or another operate-menu action on the note (bit 6, the one the other marks leave free). */
   public final void addInteractedNote(String noteId) {
      this.setEngageBit(noteId, 6);
   }

   /** A dislike from the operate menu counts like one from the feedback dialog (bit 30). */
   public final void addDislikedNote(String noteId) {
      this.markBit30(noteId);
   }
}
