/*
 * RxJava scheduler that supports only immediate direct scheduling. Each runnable passes through
 * the RxJava scheduling hook and is wrapped in a PriorityTask carrying this scheduler's fixed
 * priority and its enqueue time. The task is handed to the given executor and returned as the
 * Disposable. Delayed and periodic scheduling and worker creation all throw
 * UnsupportedOperationException.
 */
package app.net.schedule;

import android.os.SystemClock;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;
import kotlin.jvm.internal.Intrinsics;

public final class ExecutorScheduler extends Scheduler {

   private final Executor executor;
   /**
    * Given to every task this scheduler submits; with a priority-ordered queue, a lower number
    * runs earlier.
    */
   private final int priority;

   public ExecutorScheduler(Executor excutor, int priority) {
      super();
      Intrinsics.checkParameterIsNotNull(excutor, "executor");

      this.executor = excutor;
      this.priority = priority;
   }

   @Override
   public Worker createWorker() {
      // Any caller that needs a Worker from this scheduler gets this exception.
      throw new UnsupportedOperationException("have not supported .");
   }

   @Override
   public Disposable scheduleDirect(Runnable run) {
      Intrinsics.checkParameterIsNotNull(run, "run");

      // Applies any globally installed schedule hook before wrapping.
      Runnable decoratedRunnable = RxJavaPlugins.onSchedule(run);
      Intrinsics.checkExpressionValueIsNotNull(decoratedRunnable, "RxJavaPlugins.onSchedule(run)");

      try {
         // Disposing the returned task before it starts makes it skip its work; after it runs, it
         // reports disposed.
         PriorityTask task = new PriorityTask(decoratedRunnable, priority, SystemClock.elapsedRealtime());
         executor.execute(task);
         return task;
      } catch (RejectedExecutionException ex) {
         RxJavaPlugins.onError(ex);
         return EmptyDisposable.INSTANCE;
      }
   }

   @Override
   public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
      // Arguments are still null-checked before the unsupported call throws.
      Intrinsics.checkParameterIsNotNull(run, "run");
      Intrinsics.checkParameterIsNotNull(unit, "unit");
      throw new UnsupportedOperationException("have not supported .");
   }

   @Override
   public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
      // Same as the delayed case: null checks first, then the exception.
      Intrinsics.checkParameterIsNotNull(run, "run");
      Intrinsics.checkParameterIsNotNull(unit, "unit");
      throw new UnsupportedOperationException("haven not supported .");
   }
}
