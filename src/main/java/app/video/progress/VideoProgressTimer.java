/*
 * Drives periodic progress updates for one VideoController by calling its updateProgress on a
 * background thread shared by every timer. start() posts one immediate tick, then a chain of
 * delayed ticks in which each tick schedules the next after intervalMs. stop() clears the running
 * flag and every pending post. The generation counter, raised on each restart, lets a tick from an
 * earlier chain end itself instead of running alongside the new chain. running, intervalMs and
 * generation are changed under the instance lock, while updateProgress itself runs outside it.
 */
package app.video.progress;

import android.os.Handler;
import android.os.HandlerThread;

import app.utils.async.SchedulerProvider;
import app.video.session.VideoController;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VideoProgressTimer {
    // One background thread shared by all progress timers.
    public static final HandlerThread progressThread;
    public final VideoController controller;
    public final Handler handler;
    public long intervalMs = 200;
    public boolean running;
    // Changes on every start(), so that a tick from an earlier chain does not repost itself.
    private int generation;
    public final Runnable tickRunnable = new Runnable() {
        @Override
        public final void run() {
            VideoProgressTimer.this.getController().updateProgress();
        }
    };

    static {
        new Companion(null);
        // The thread is created and started once, when the class is first loaded, and never
        // stopped here.
        HandlerThread thread = SchedulerProvider.newHandlerThread("VideoProgress", 10);
        thread.start();
        progressThread = thread;
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }

    /**
     * Bit 1 of mask substitutes -1. A negative interval never restarts a running timer and leaves
     * intervalMs unchanged, so it just starts a stopped timer at the current interval, 200 ms at
     * first.
     */
    public static /* synthetic */ void start$default(VideoProgressTimer videoProgressTimer, long intervalMs, int mask, Object marker) {
        if ((mask & 1) != 0) {
            intervalMs = -1;
        }
        videoProgressTimer.start(intervalMs);
    }

    public final synchronized void start(long intervalMs) {
        // Already running with this interval, or no new interval given.
        if (!this.running || (this.intervalMs != intervalMs && intervalMs >= ((long) 0))) {
            this.handler.removeCallbacksAndMessages(null);
            if (intervalMs > ((long) 0)) {
                this.intervalMs = intervalMs;
            }
            // One tick runs right away, so the controller is updated without waiting a full
            // interval.
            this.handler.post(this.tickRunnable);
            this.running = true;
            this.generation++;
            scheduleTick();
        }
    }

    public final synchronized void stop() {
        if (this.running) {
            this.running = false;
            // Clearing every pending post also drops a queued immediate tick. A delayed tick
            // already running finishes, but scheduleTick then sees running false and posts nothing
            // more.
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * A zero or negative value is ignored. A new value takes effect when the next tick is
     * scheduled, since postDelayed reads intervalMs at scheduling time.
     */
    public final void setIntervalMs(long intervalMs) {
        if (intervalMs > ((long) 0)) {
            this.intervalMs = intervalMs;
        }
    }

    public final VideoController getController() {
        return this.controller;
    }

    public final synchronized void scheduleTick() {
        if (this.running) {
            final int gen = this.generation;
            // The tick runs outside the lock; it reschedules only if no start() has run since this
            // post was made, which keeps at most one chain alive.
            this.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    VideoProgressTimer.this.tickRunnable.run();
                    synchronized (VideoProgressTimer.this) {
                        if (gen == VideoProgressTimer.this.generation) {
                            VideoProgressTimer.this.scheduleTick();
                        }
                    }
                }
            }, this.intervalMs);
        }
    }

    /**
     * The Handler is bound to the shared thread's looper, so every tick of every timer runs on
     * that one thread, and a slow updateProgress delays the other timers.
     */
    public VideoProgressTimer(VideoController videoController) {
        Intrinsics.checkParameterIsNotNull(videoController, "controller");
        this.controller = videoController;
        this.handler = new Handler(progressThread.getLooper());
    }
}
