package app.utils.async;

import app.common.scheduler.policy.SchedulePolicy;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import android.os.HandlerThread;
import android.os.Process;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import base.async.executor.task.BaseTask;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's worker threads. I/O work and unnamed tasks run on the "xy-io-N" pool, computation-like background work on
 * "xy-bg-N", and a task submitted under a queue name runs on that queue's single thread, "xy-&lt;queue&gt;", one
 * after another in submission order. The pools' threads are daemons.
 */
public final class SchedulerProvider {
    private static final ExecutorService IO = Executors.newCachedThreadPool(factory("xy-io"));
    private static final ExecutorService BACKGROUND = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()), factory("xy-bg"));
    private static final Scheduler IO_SCHEDULER = Schedulers.from(IO);
    private static final Scheduler BACKGROUND_SCHEDULER = Schedulers.from(BACKGROUND);
    private static final Map<String, ExecutorService> QUEUES = new HashMap<>();

    private SchedulerProvider() {
    }

    public static Scheduler io() {
        return IO_SCHEDULER;
    }

    public static Scheduler background() {
        return BACKGROUND_SCHEDULER;
    }

    public static Scheduler backgroundScheduler() {
        return BACKGROUND_SCHEDULER;
    }

    public static Scheduler workerScheduler() {
        return BACKGROUND_SCHEDULER;
    }

    public static Scheduler scheduler() {
        return BACKGROUND_SCHEDULER;
    }

    public static Scheduler createScheduler() {
        return IO_SCHEDULER;
    }

    public static Future<?> submit(BaseTask task) {
        return IO.submit(task);
    }

    /** Runs the task on the named queue's thread, after the tasks submitted to that queue before it. */
    public static Future<?> submit(String queue, BaseTask task) {
        return queue == null ? submit(task) : queue(queue).submit(task);
    }

    /** The form Kotlin's default arguments compile to: a set bit 2 in the mask means the queue was left out. */
    public static Future<?> submit(BaseTask task, String queue, int mask, Object marker) {
        return submit((mask & 2) != 0 ? null : queue, task);
    }

    public static Future<?> submit$default(BaseTask task, String queue, int mask, Object marker) {
        return submit(task, queue, mask, marker);
    }

    public static void execute(Runnable task) {
        IO.execute(task);
    }

    public static void execute(String queue, BaseTask task) {
        submit(queue, task);
    }

    /** The defaults form of execute(task, queue): a set bit 2 in the mask means the queue was left out. */
    public static void execute(BaseTask task, String queue, int mask, Object marker) {
        submit(task, queue, mask, marker);
    }

    public static void schedule(BaseTask task) {
        IO.execute(task);
    }

    public static void post(BaseTask task) {
        IO.execute(task);
    }

    /** A new, not yet started HandlerThread with the given name and Process thread priority. */
    public static HandlerThread createHandlerThread(String name, int priority) {
        return new HandlerThread(name, priority);
    }

    public static HandlerThread createHandlerThread(String name) {
        return createHandlerThread(name, Process.THREAD_PRIORITY_DEFAULT);
    }

    public static HandlerThread createHandlerThread(String name, int priority, int mask, Object marker) {
        return createHandlerThread(name, (mask & 2) != 0 ? Process.THREAD_PRIORITY_DEFAULT : priority);
    }

    public static HandlerThread createHandlerThread$default(String name, int priority, int mask, Object marker) {
        return createHandlerThread(name, priority, mask, marker);
    }

    public static HandlerThread newHandlerThread(String name, int priority) {
        return createHandlerThread(name, priority);
    }

    private static synchronized ExecutorService queue(String name) {
        ExecutorService queue = QUEUES.get(name);
        if (queue == null) {
            queue = Executors.newSingleThreadExecutor(factory("xy-" + name));
            QUEUES.put(name, queue);
        }
        return queue;
    }

    private static ThreadFactory factory(final String prefix) {
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, prefix + "-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        };
    }

    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(factory("xy-timer"));

    /**
     * Runs task on the I/O pool after delayMillis, then again each policy interval after a run ends. The mask and
     * marker are the form Kotlin's default arguments compile to.
     */
    public static void schedule(final BaseTask task, long delayMillis, final SchedulePolicy policy, int mask, Object marker) {
        TIMER.schedule(new Runnable() {
            @Override
            public void run() {
                IO.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            task.run();
                        } finally {
                            schedule(task, policy.interval.intervalMillis, policy, 0, null);
                        }
                    }
                });
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }
}
