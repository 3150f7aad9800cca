/*
 * Queues one upload as a task on a shared handler thread. start posts video and notes uploads to
 * the front of the queue and others to the back. execute runs UploaderImpl's retrying upload,
 * forwards every callback to resultListener, and blocks the calling thread on a latch that success
 * or failure releases. The static initializer creates the "up-dispatch" thread and its Handler
 * before any instance can post.
 */
package com.lorvodex.uploader.api;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.lorvodex.uploader.api.internal.UploaderImpl;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.utils.async.SchedulerProvider;
import base.async.executor.task.BaseTask;
import app.core.utils.log.LogUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RobusterDispatcher extends BaseTask {
    public static final long MIN_DURATION_SECONDS = 60L;
    public static final long MAX_DURATION_SECONDS = 180L;
    public static final int AVERAGE_SPEED = 2097152;
    public static final String TAG = "Robuster.Dispatcher";
    public static final RobusterDispatcher.Companion Companion = new RobusterDispatcher.Companion();
    public static Handler sHandler;
    public static HandlerThread sHandlerThread;

    public final RobusterParams params;
    public UploaderResultListener resultListener;

    public final RobusterParams getParams() {
        return this.params;
    }

    public final UploaderResultListener getResultListener() {
        return this.resultListener;
    }

    public final void setResultListener(UploaderResultListener resultListener) {
        Intrinsics.checkParameterIsNotNull(resultListener, "<set-?>");

        this.resultListener = resultListener;
    }

    public void execute() {
        Log.d("Robuster.Dispatcher", "RobusterDispatcher start fileId : " + this.params.getFileId());
        // The latch has one count: whichever of onSuccess or onFailed comes first releases the
        // wait, and progress never does.
        final CountDownLatch latch = new CountDownLatch(1);
        UploaderImpl robuster = new UploaderImpl(this.params);
        robuster.uploadAsyncWithRetry(new UploaderResultListener() {
            public void onSuccess(UploaderResult result) {
                // The listener is read through the getter at call time, so setResultListener can
                // redirect the callbacks of a running upload.
                RobusterDispatcher.this.getResultListener().onSuccess(result);

                latch.countDown();
            }

            public void onFailed(String errorCode, String errorMsg) {
                RobusterDispatcher.this.getResultListener().onFailed(errorCode, errorMsg);

                latch.countDown();
            }

            public void onProgress(double progress) {
                RobusterDispatcher.this.getResultListener().onProgress(progress);
            }
        });
        try {
            // Waits at most MAX_DURATION_SECONDS. On timeout the next queued upload may start while
            // this one still runs, and its callbacks are still forwarded later.
            latch.await(MAX_DURATION_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // The InterruptedException is rethrown unchecked, so execute can keep its signature.
            throw sneakyThrow(e);
        }
        LogUtils.log("Robuster.Dispatcher", "RobusterDispatcher finish fileId=" + this.params.getFileId());

    }

    /**
     * Uses an exact, case-sensitive match on the type string; null matches neither value.
     */
    private final boolean isHighPriorityTask() {
        return Intrinsics.areEqual(this.params.getType(), "video") || Intrinsics.areEqual(this.params.getType(), "notes");
    }

    /**
     * postAtFrontOfQueue puts a high-priority task ahead of the ones already waiting, so two
     * pending high-priority tasks run newest first. Nothing is posted while sHandler is null.
     */
    public final void start() {
        if (this.isHighPriorityTask()) {
            if (sHandler != null) {
                Handler handler = sHandler;
                handler.postAtFrontOfQueue(this);
            }
        } else if (sHandler != null) {
            Handler handler = sHandler;
            handler.post(this);
        }

    }

    public RobusterDispatcher(RobusterParams params, UploaderResultListener resultListener) {
        super("Dispatcher", (app.core.common.concurrent.task.TaskPriority) null, 2, (DefaultConstructorMarker) null);
        Intrinsics.checkParameterIsNotNull(params, "params");
        Intrinsics.checkParameterIsNotNull(resultListener, "resultListener");
        this.params = params;
        this.resultListener = resultListener;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    static {
        // Runs once at class load, so sHandler is set before start can be called on any instance.
        HandlerThread handlerThread = SchedulerProvider.createHandlerThread$default("up-dispatch", 0, 2, (Object) null);
        RobusterDispatcher.sHandlerThread = handlerThread;
        RobusterDispatcher.sHandlerThread.start();
        RobusterDispatcher.sHandler = new Handler(RobusterDispatcher.sHandlerThread.getLooper());
    }

    public static final class Companion {

        public Companion() {
        }

    }
}
