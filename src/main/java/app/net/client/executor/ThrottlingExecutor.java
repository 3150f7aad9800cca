/*
 * Wraps another executor so that each submitted task first checks a shared counter and flag, then
 * either runs straight away or parks its delegate thread on a shared lock. Within this class,
 * waiting is only switched off, once a parked task wakes by notifyWaiters, timeout or
 * interruption. Parked tasks hold delegate threads while they wait.
 */
package app.net.client.executor;

import android.os.SystemClock;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.net.util.NetLogger;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs the first task at once; while waiting is on, later tasks block on the lock until
 * {@link #notifyWaiters()} is called or the timeout passes, after which waiting is switched off.
 */
public final class ThrottlingExecutor implements Executor {
    public final Executor delegate;
    public final long timeoutMillis;
    public final String tag;
    /**
     * Counts every task started and is never decremented, so only the first task skips the waiting
     * check.
     */
    public final AtomicInteger pendingCount;
    public final AtomicBoolean waiting;
    public final Object lock;

    public final void notifyWaiters() {
        synchronized (this.lock) {
            this.lock.notifyAll();
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public void execute(final Runnable command) {
        Intrinsics.checkParameterIsNotNull(command, "command");
        this.delegate.execute((Runnable) (new Runnable() {
            public final void run() {
                // getAndIncrement returns the old count: task one sees 0 and runs, task two sees 1
                // and waits if waiting is still true.
                if (ThrottlingExecutor.this.pendingCount.getAndIncrement() > 0 && ThrottlingExecutor.this.waiting.get()) {
                    synchronized (ThrottlingExecutor.this.lock) {
                        long startTime = SystemClock.elapsedRealtime();

                        try {
                            // wait releases the lock, so several tasks can park at once and one
                            // notifyAll wakes them all; a timeoutMillis of 0 waits until notified.
                            ThrottlingExecutor.this.lock.wait(ThrottlingExecutor.this.timeoutMillis);
                        } catch (Exception e) {
                            NetLogger.INSTANCE.logInfo(ThrottlingExecutor.this.tag, "Waiting status was broken.");
                        } finally {
                            // Runs on every wake-up, so with a 3000 ms timeout task two waits at
                            // most 3000 ms and tasks starting after that run at once.
                            ThrottlingExecutor.this.waiting.getAndSet(false);
                        }

                        long endTime = SystemClock.elapsedRealtime();
                        NetLogger logger = NetLogger.INSTANCE;
                        String logTag = ThrottlingExecutor.this.tag;
                        StringBuilder builder = new StringBuilder();

                        // Measures from lock entry to wake-up, so a timed-out wait logs about the
                        // timeout value.
                        builder.append("Waiting for ").append(endTime - startTime).append("ms");
                        logger.logInfo(logTag, builder.toString());
                        Unit unit = Unit.INSTANCE;
                    }
                }

                command.run();
            }
        }));
    }

    public ThrottlingExecutor(Executor delegate, long timeoutMillis) {
        Intrinsics.checkParameterIsNotNull(delegate, "delegate");
        this.delegate = delegate;
        this.timeoutMillis = timeoutMillis;
        this.tag = "SampleNetExecutor";
        this.pendingCount = new AtomicInteger(0);
        // Starts true, so the second task blocks until notifyWaiters or the timeout.
        this.waiting = new AtomicBoolean(true);
        this.lock = new Object();
    }
}
