/*
 * Executor backed by a thread pool whose work queue is ordered by priority, with named threads.
 * Commands are forwarded to the pool after a null check.
 */
package app.net.schedule;

import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.platform.util.thread.ThreadPools;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkExecutor implements Executor {

   final private int cpuCount;
   final private int poolSize;
   final private int maxPoolSize;
   private final PriorityBlockingQueue<Runnable> queue;
   private final ThreadPoolExecutor executor;

   public NetworkExecutor(String prefix) {
      Intrinsics.checkParameterIsNotNull(prefix, "prefix");

      cpuCount = Runtime.getRuntime().availableProcessors();
      // Core size is the CPU count minus one, clamped to 2..4. Example: 8 CPUs give min(7,4)=4, so
      // 4; 2 CPUs give min(1,4)=1, raised to 2.
      poolSize = Math.max(2, Math.min(cpuCount - 1, 4));
      // Example: 8 CPUs give 8*2+1 = 17.
      maxPoolSize = cpuCount * 2 + 1;
      // Unbounded; 512 is only the starting capacity. With no comparator, queued commands must be
      // Comparable to each other, such as PriorityTask, and the smallest is taken first.
      queue = new PriorityBlockingQueue<Runnable>(512);

      // Idle threads are kept for 30 seconds, subject to the pool's own rules.
      executor = ThreadPools.INSTANCE.newThreadPoolExecutor(
            poolSize,
            maxPoolSize,
            30L,
            TimeUnit.SECONDS,
            queue,
            new NetworkThreadFactory(prefix));
   }

   /**
    * Names threads "<prefix>_network_<n>" with n counting from 1, e.g. prefix "api" gives
    * "api_network_1", then "api_network_2".
    */
   public static final class NetworkThreadFactory implements ThreadFactory {

      /**
       * Atomic so threads created at the same time still get distinct numbers.
       */
      AtomicInteger counter;
      final String prefix;

      public NetworkThreadFactory(String prefix) {
         Intrinsics.checkParameterIsNotNull(prefix, "prefix");
         this.prefix = prefix;
         this.counter = new AtomicInteger(1);
      }

      @Override
      public Thread newThread(Runnable r) {
         StringBuilder stringBuilder = new StringBuilder();
         stringBuilder.append(prefix);
         stringBuilder.append("_network_");
         stringBuilder.append(counter.getAndIncrement());

         return new Thread(r, stringBuilder.toString());
      }
   }


   @Override
   public void execute(Runnable command) {
      if (null == command) {
         // A null command fails here with IllegalStateException, not inside the pool.
         throw new IllegalStateException("Runnable 不能为null".toString());
      } else {
         executor.execute(command);
      }
   }
}
