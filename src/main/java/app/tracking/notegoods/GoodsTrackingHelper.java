/*
 * Builds and sends goods-in-note tracking events. Each track method creates a fresh EventTracker,
 * registers setter callbacks on its sections through the configure calls, then calls track() once,
 * so nothing carries over between calls. Each apply method registers one setter and returns the
 * same tracker. The two plain methods report mall goods impressions and clicks with stock status;
 * the two mini-program methods report mini-program goods with a nullable position, and their
 * $default companions fill omitted arguments from a bit mask.
 */
package app.tracking.notegoods;

import app.tracker.event.EventTracker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GoodsTrackingHelper {
   public static final GoodsTrackingHelper INSTANCE = new GoodsTrackingHelper();

   /**
    * Registers AdsGoodsTypeSetter on the view section; a null goodsId yields a setter that writes
    * nothing.
    */
   public final EventTracker applyAdsGoods(final EventTracker tracker, String goodsId) {
      tracker.configureView((Function1)(new AdsGoodsTypeSetter(goodsId)));
      return tracker;
   }

   public final EventTracker applyGoodsStatus(final EventTracker tracker, String goodsId, int stockStatus, boolean fromTaobao) {
      tracker.configurePush((Function1)(new GoodsStatusSetter(goodsId, stockStatus, fromTaobao)));
      return tracker;
   }

   public final EventTracker applyNoteType(final EventTracker tracker, String noteType, String noteId, String authorId) {
      tracker.configureRequest((Function1)(new VideoNoteSetter(noteType, noteId, authorId)));
      return tracker;
   }

   /**
    * Arguments go to NoteMineZoSetter as (source, noteId, noteType), which fill its (authorId,
    * noteType, noteId) slots: source lands in authorId, noteId in noteType and noteType in noteId.
    */
   public final EventTracker applyNoteMineZo(final EventTracker tracker, String noteId, String noteType, String source) {
      tracker.configureData((Function1)(new NoteMineZoSetter(source, noteId, noteType)));
      return tracker;
   }

   public final EventTracker applyNoteBindType(final EventTracker tracker, boolean isClick) {
      tracker.configureEvent((Function1)(new GoodsBindingActionSetter(isClick)));
      return tracker;
   }

   /**
    * Reports one impression of mall goods in a note. The null checks run before any tracker is
    * built, so a null required argument fails without sending anything; goodsName is not checked
    * and may be null.
    */
   public final void trackGoodsImpression(String pageType, String instanceId, String goodsId, int stockStatus, int notePosition, String noteType, String noteId, String authorId, String goodsName, boolean isTaoBao, String source) {
      Intrinsics.checkParameterIsNotNull(pageType, "pageType");
      Intrinsics.checkParameterIsNotNull(instanceId, "instanceId");
      Intrinsics.checkParameterIsNotNull(goodsId, "goodsId");
      Intrinsics.checkParameterIsNotNull(noteType, "noteType");
      Intrinsics.checkParameterIsNotNull(noteId, "noteId");
      Intrinsics.checkParameterIsNotNull(authorId, "authorId");
      Intrinsics.checkParameterIsNotNull(source, "source");
      EventTracker eventTracker = new EventTracker();
      EventTracker tracker = eventTracker;
      // goodsName, not goodsId, is the id written to the view section; goodsId goes to the
      // stock-status section below.
      applyAdsGoods(tracker, goodsName);
      eventTracker.configureApp((Function1)(new NoteIndexSetter(notePosition)));
      applyGoodsStatus(tracker, goodsId, stockStatus, isTaoBao);
      applyNoteType(tracker, noteType, noteId, authorId);
      // Traced through applyNoteMineZo, source becomes the setter's authorId, pageType its
      // noteType and instanceId its noteId, so the page is follow_feed for source
      // home_follow_feed, else video_feed when pageType is video, and the instance id is
      // instanceId.
      applyNoteMineZo(tracker, pageType, instanceId, source);
      applyNoteBindType(tracker, false);
      // track() runs only after every section has been configured.
      eventTracker.track();
   }

   /**
    * Same steps as trackGoodsImpression except for the click action and an added contract track
    * id, which is also null-checked.
    */
   public final void trackGoodsClick(String pageType, String instanceId, String goodsId, int stockStatus, int notePosition, String noteType, String noteId, String authorId, String goodsName, String contractTrackId, boolean isTaoBao, String source) {
      Intrinsics.checkParameterIsNotNull(pageType, "pageType");
      Intrinsics.checkParameterIsNotNull(instanceId, "instanceId");
      Intrinsics.checkParameterIsNotNull(goodsId, "goodsId");
      Intrinsics.checkParameterIsNotNull(noteType, "noteType");
      Intrinsics.checkParameterIsNotNull(noteId, "noteId");
      Intrinsics.checkParameterIsNotNull(authorId, "authorId");
      Intrinsics.checkParameterIsNotNull(contractTrackId, "contractTrackId");
      Intrinsics.checkParameterIsNotNull(source, "source");
      EventTracker eventTracker = new EventTracker();
      EventTracker tracker = eventTracker;
      applyAdsGoods(tracker, goodsName);
      eventTracker.configureApp((Function1)(new NotePositionSetter(notePosition)));
      applyGoodsStatus(tracker, goodsId, stockStatus, isTaoBao);
      applyNoteType(tracker, noteType, noteId, authorId);
      applyNoteMineZo(tracker, pageType, instanceId, source);
      applyNoteBindType(tracker, true);
      // A second configureEvent callback adds the contract track id next to the binding action set
      // just above.
      tracker.configureEvent((Function1)(new ContractTrackSetter(contractTrackId)));
      eventTracker.track();
   }

   // Fills in the default arguments whose bits are set in mask.
   public static void ignored$default(GoodsTrackingHelper helper, boolean isMineZo, String goodsId, Integer notePosition, String noteType, String noteId, String authorId, String source, boolean isMiniProgram, int mask, Object marker) {
      // Bit 4 marks the third argument (notePosition), 64 the seventh (source) and 128 the eighth
      // (isMiniProgram); for example mask 132 resets notePosition to null and isMiniProgram to
      // false and keeps the given source.
      if ((mask & 4) != 0) {
         notePosition = (Integer)null;
      }

      if ((mask & 64) != 0) {
         // The empty default never matches home_follow_feed, so the page tag falls through to the
         // isMineZo check.
         source = "";
      }

      if ((mask & 128) != 0) {
         isMiniProgram = false;
      }

      helper.trackMiniProgramGoodsClick(isMineZo, goodsId, notePosition, noteType, noteId, authorId, source, isMiniProgram);
   }

   /**
    * Reports a click on mini-program goods. A null notePosition means no position is written, and
    * isMiniProgram picks the strengthened-goods entrance over the bound-goods one.
    */
   public final void trackMiniProgramGoodsClick(boolean isMineZo, String goodsId, Integer notePosition, String noteType, String noteId, String authorId, String source, boolean isMiniProgram) {
      Intrinsics.checkParameterIsNotNull(goodsId, "goodsId");
      Intrinsics.checkParameterIsNotNull(noteType, "noteType");
      Intrinsics.checkParameterIsNotNull(noteId, "noteId");
      Intrinsics.checkParameterIsNotNull(authorId, "authorId");
      Intrinsics.checkParameterIsNotNull(source, "source");
      EventTracker eventTracker = new EventTracker();
      EventTracker tracker = eventTracker;
      eventTracker.configureApp((Function1)(new NullableNotePositionSetter(notePosition)));
      tracker.configurePush((Function1)(new GoodsIdSetter(goodsId)));
      applyNoteType(tracker, noteType, noteId, authorId);
      // isMineZo lands in the setter's isVideo flag, so true selects video_feed unless source
      // is home_follow_feed.
      tracker.configureData((Function1)(new MineZoSourceSetter(source, isMineZo)));
      tracker.configureEvent((Function1)(new MiniProgramStrengthSetter(isMiniProgram)));
      eventTracker.track();
   }

   // Fills in the default arguments whose bits are set in mask.
   public static void ignoredImpression$default(GoodsTrackingHelper helper, boolean isMineZo, String goodsId, Integer notePosition, String noteType, String noteId, String authorId, String source, boolean isMiniProgram, int mask, Object marker) {
      if ((mask & 4) != 0) {
         notePosition = (Integer)null;
      }

      if ((mask & 64) != 0) {
         source = "";
      }

      if ((mask & 128) != 0) {
         isMiniProgram = false;
      }

      helper.trackMiniProgramGoodsImpression(isMineZo, goodsId, notePosition, noteType, noteId, authorId, source, isMiniProgram);
   }

   /**
    * Mirror of trackMiniProgramGoodsClick that reports an impression, using the impression
    * counterpart of each setter.
    */
   public final void trackMiniProgramGoodsImpression(boolean isMineZo, String goodsId, Integer notePosition, String noteType, String noteId, String authorId, String source, boolean isMiniProgram) {
      Intrinsics.checkParameterIsNotNull(goodsId, "goodsId");
      Intrinsics.checkParameterIsNotNull(noteType, "noteType");
      Intrinsics.checkParameterIsNotNull(noteId, "noteId");
      Intrinsics.checkParameterIsNotNull(authorId, "authorId");
      Intrinsics.checkParameterIsNotNull(source, "source");
      EventTracker eventTracker = new EventTracker();
      EventTracker tracker = eventTracker;
      eventTracker.configureApp((Function1)(new NullableNoteIndexSetter(notePosition)));
      tracker.configurePush((Function1)(new GoodsKeySetter(goodsId)));
      applyNoteType(tracker, noteType, noteId, authorId);
      tracker.configureData((Function1)(new MineZoTypeSetter(source, isMineZo)));
      tracker.configureEvent((Function1)(new MiniProgramImpressionSetter(isMiniProgram)));
      eventTracker.track();
   }
}
