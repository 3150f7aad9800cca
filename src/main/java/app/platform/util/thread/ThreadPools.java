package app.platform.util.thread;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the app's thread pools. executor(n) hands out one shared pool of n threads per size.
 */
public final class ThreadPools {
    public static final ThreadPools INSTANCE = new ThreadPools();
    private static final Map<Integer, ExecutorService> SHARED = new HashMap<>();

    private ThreadPools() {
    }

    /** The shared pool of that many threads ("pool-N-…"), made on first use. */
    public static synchronized ExecutorService executor(int threads) {
        ExecutorService pool = SHARED.get(threads);
        if (pool == null) {
            pool = Executors.newFixedThreadPool(threads, named("pool-" + threads));
            SHARED.put(threads, pool);
        }
        return pool;
    }

    /** A single thread from the factory, running tasks one after another. */
    public static ExecutorService newExecutor(ThreadFactory factory) {
        return Executors.newSingleThreadExecutor(factory);
    }

    public static ScheduledExecutorService newScheduledExecutor(ThreadFactory factory) {
        return Executors.newSingleThreadScheduledExecutor(factory);
    }

    /** A single thread named after the given name. */
    public static ExecutorService createExecutor(String name) {
        return Executors.newSingleThreadExecutor(named(name));
    }

    public static ThreadPoolExecutor newThreadPoolExecutor(int core, int max, long keepAlive, TimeUnit unit,
            BlockingQueue<Runnable> queue, ThreadFactory factory) {
        return new ThreadPoolExecutor(core, max, keepAlive, unit, queue, factory);
    }

    private static ThreadFactory named(final String prefix) {
        final AtomicInteger count = new AtomicInteger();
        return r -> {
            Thread thread = new Thread(r, prefix + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }
}
