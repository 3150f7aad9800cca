/*
 * Holds, for each thread, the queue wait of the last PriorityTask that thread ran, readable by
 * code running afterwards on the same thread.
 */
package app.net.schedule;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleDuration {
   public static final ScheduleDuration INSTANCE = new ScheduleDuration();

   /**
    * Thread-local, so each pool thread keeps only its own latest value.
    */
   private static ThreadLocal<Long> threadScheduleDuration = new ThreadLocal<>();

   private  ScheduleDuration() {
   }

   /**
    * Returns -1 when the calling thread has never recorded a duration; otherwise it returns the
    * last value recorded on that thread.
    */
   public final long getScheduleDuration() {
      if (threadScheduleDuration.get() != null) {
         Long duration = threadScheduleDuration.get();
         if (duration != null) {
            Intrinsics.checkExpressionValueIsNotNull(duration, "threadScheduleDuration.get()!!");
            return duration.longValue();
         } else {
            Intrinsics.throwNpe();
            throw null;
         }
      } else {
         return -1L;
      }
   }

   /**
    * Overwrites any earlier value for the current thread; written by PriorityTask.run just before
    * its task starts.
    */
   public final void setScheduleDuration(long time) {
      threadScheduleDuration.set(time);
   }
}
