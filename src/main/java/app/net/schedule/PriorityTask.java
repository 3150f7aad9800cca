/*
 * Runnable and Disposable wrapper that orders tasks by an integer priority and runs the wrapped
 * task at most once unless disposed. When it runs, it stores how long it waited since its start
 * time.
 */
package app.net.schedule;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

/**
 * The inherited boolean is true once disposed or finished.
 */
public final class PriorityTask extends AtomicBoolean implements Runnable, Disposable, Comparable<PriorityTask> {

   private final Runnable task;
   private final int priority;
   private final long startTime;

   public PriorityTask(Runnable task, int priority, long startTime) {
      super();
      Intrinsics.checkParameterIsNotNull(task, "actual");
      this.task = task;
      this.priority = priority;
      this.startTime = startTime;
   }

   @Override
   public int compareTo(PriorityTask o) {
      Intrinsics.checkParameterIsNotNull(o, "other");
      // Lower priority values sort first, e.g. 1 against 5 gives -4, so priority 1 is taken ahead.
      return priority - o.priority;
   }

   @Override
   public void dispose() {
      // Checked by run before the task starts, so disposing only prevents work not yet begun.
      lazySet(true);
   }

   @Override
   public boolean isDisposed() {
      return get();
   }

   @Override
   public void run() {
      long now = SystemClock.elapsedRealtime();
      // Record how long the task waited in the queue before running
      ScheduleDuration.INSTANCE.setScheduleDuration(now - startTime);

      if (get()) {
         return;
      }

      try {
         task.run();
      } finally {
         // Marks the task disposed after it runs, even if it threw.
         lazySet(true);
      }
   }
}
