package app.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs work on the main thread later: after a delay, or once the main thread has nothing else queued.
 */
public final class UiThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UiThreadUtils() {
    }

    public static void postDelayed(long delayMillis, Runnable task) {
        MAIN.postDelayed(task, delayMillis);
    }

    /** Runs the block once, the next time the main thread's queue is idle. */
    public static void runOnIdle(final Function0<Unit> block) {
        MAIN.post(() -> Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                block.invoke();
                return false;
            }
        }));
    }
}
