/*
 * Helpers that choose where a task runs: on the main thread, as a pooled player task, or when the
 * current thread's queue goes idle. runOnMainThread uses a single Handler bound to the main
 * Looper, built once in the static initializer.
 */
package app.player.util;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import app.utils.async.SchedulerProvider;
import base.async.executor.task.BaseTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainThread {
    public static Handler handler;
    public static final MainThread INSTANCE = new MainThread();

    /**
     * Compares the calling thread's Looper with the main Looper. If no main Looper exists, the
     * result is true only for a thread that has no Looper.
     */
    public final boolean isMainThread() {
        Looper looper = Looper.myLooper();
        return Looper.getMainLooper() == null ? looper == null : Looper.getMainLooper().equals(looper);
    }

    //如果是主线程直接运行，如果不是放在主线程启动运行
    public final void runOnMainThread(Runnable r) {
        // On the main thread the task runs synchronously before this method returns; from any
        // other thread it runs later, in queue order.
        if (this.isMainThread()) {
            r.run();
        } else {
            handler.post(r);
        }

    }
    //交给线程池以player任务执行
    public final void postToPlayerThread(final Function0<Unit> r) {
        SchedulerProvider.execute(new BaseTask("player", null, 2, null) {
            public void execute() {
                r.invoke();
            }
        }, null, 2, null);
    }

    //当前线程空闲时执行
    public final void postIdle(final Runnable r) {
        // The calling thread must have a Looper. Returning false from queueIdle removes the
        // handler, so r runs only once, at the first idle moment.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            public boolean queueIdle() {
                r.run();
                return false;
            }
        });
    }

    static {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        handler = mainHandler;
    }
}
