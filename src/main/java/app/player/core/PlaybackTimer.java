/*
 * Measures playback spans from a start time and the latest end time and keeps each measured span,
 * so the spans can be totalled. Both times use -1 to mean not set, and reset returns the timer to
 * that state.
 */
package app.player.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlaybackTimer {
   public long lastTime = -1L;
   public long startTime = -1L;
   public CopyOnWriteArrayList<Long> durations = new CopyOnWriteArrayList<>();

   public final long getElapsed() {
      long start = this.startTime;
      long last = this.lastTime;
      // Example: start 1000 and last 1500 give 500; a start of -1, or a last time not after the
      // start, gives -1.
      return start < last && start != -1L ? last - start : -1L;
   }

   // Sum of all recorded durations, skipping invalid (negative) ones.
   public final long getTotalDuration() {
      Collection<Long> validDurations = new ArrayList<>();
      for (Long duration : this.durations) {
         if (duration >= 0L) {
            validDurations.add(duration);
         }
      }

      long total = 0L;
      for (Long duration : validDurations) {
         total += duration;
      }

      return total;
   }

   public final void setLastTime(long lastTime) {
      this.lastTime = lastTime;
      // Every call appends a span measured from the current startTime, including -1 when the span
      // is not valid; getTotalDuration skips those.
      this.durations.add(this.getElapsed());
   }

   /** Forgets the times taken so far, as when the video is shown again. */
   public final void reset() {
      this.lastTime = -1L;
      this.startTime = -1L;
      this.durations.clear();
   }

   public final void setStartTime(long startTime) {
      this.startTime = startTime;
   }
}
