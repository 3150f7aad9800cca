/*
 * Hosts video playback in a FrameLayout by driving a VideoViewSession, a MediaManager and a
 * SurfaceRenderer, all built in the constructor around this view. setVideoData initialises the
 * session and controller for one RedVideoData item. startPlayback either starts at once or, when
 * the session is not ready, sets pendingStart and prepares; onRelease later refreshes the video
 * size and calls tryAutoStart, which needs readiness, permission and enough visible area. Window
 * focus and visibility changes pause or auto-start playback, filtered by six replaceable Boolean
 * callbacks. updateProgress feeds listeners, collects per-second fps samples and may run one
 * downgrade re-prepare.
 */
package com.lorvodex.redplayer.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lorvodex.redplayer.model.RedVideoData;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;

import app.player.api.PlayerEventListener;
import app.player.api.RenderView;
import app.media.player.core.ForegroundChecker;
import app.player.core.VideoViewSession;
import app.media.player.core.VideoTrackManager;
import app.player.core.MediaManager;
import app.player.core.PlayerView;
import app.player.core.SurfaceRenderer;
import app.player.core.VideoConfig;
import app.player.core.VideoPlayerManager;
import app.player.util.MainThread;
import app.player.util.PlayerLog;
import app.player.util.PlayerState;
import app.player.util.VideoPlayerUtils;
import app.player.util.ViewVisibility;

import kotlin.collections.CollectionsKt;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaMeta;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.MediaInfo;

public final class RedVideoView extends FrameLayout implements PlayerView, RenderView {
    public final String TAG;

    /**
     * Its pauseOnBackground flag serves as the auto-start switch: syncControllerState ORs
     * data.getAutoStart() into it, setVideoData seeds pendingStart from it, and canAutoStart reads
     * it.
     */
    public final VideoConfig videoController;

    public final VideoViewSession session;

    public final MediaManager mediaPlayer;

    public final SurfaceRenderer surfaceView;

    /**
     * Extra condition for the idle-posted auto start after focus is gained; playback starts only
     * while it returns true.
     */
    public Function0<Boolean> onWindowHasFocus;

    /**
     * Extra condition for auto start when the window turns VISIBLE in the foreground; a false
     * result skips the start.
     */
    public Function0<Boolean> onWindowIsVisible;

    /**
     * When it returns true, losing window focus leaves playback running.
     */
    public Function0<Boolean> interceptAutoPause;

    /**
     * When it returns true, the idle-posted auto start after focus gain is skipped.
     */
    public Function0<Boolean> interceptAutoPlay;

    /**
     * When it returns true, onWindowFocusChanged stops right after the super call, so focus
     * changes neither pause nor start playback.
     */
    public Function0<Boolean> interceptHandleWindowFocus;

    /**
     * When it returns true, onWindowVisibilityChanged stops right after the super call.
     */
    public Function0<Boolean> interceptHandleWindowVisibility;

    /**
     * Set by pauseByUser() and cleared by resumeFromUser(). While it is true, onVisibleRequested
     * neither starts nor prepares. It is also passed to trackPause and trackStart.
     */
    public boolean pauseByUser;

    public IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
    /**
     * Set by onHiddenRequested and cleared by setVideoData and onVisibleRequested. While it is
     * true, tryPrepare does not prepare. Its value is appended to the timing logs.
     */
    public boolean prepareRequested;
    /**
     * Remembers a start that was asked for before the session was ready. canAutoStart treats it as
     * permission, and pausePlayback clears it.
     */
    public boolean pendingStart;

    /**
     * Set once updateProgress has finished its fps downgrade check, whether or not it downgraded.
     * Nothing in this class clears it, so the check runs at most once per view.
     */
    public boolean autoStarted;

    /**
     * Fraction of the view that must be on screen. isVisibleEnough multiplies it by 100 to compare
     * with the visible percent, so 0.5 means 50 percent.
     */
    public float visibleThreshold;

    /**
     * Only decides whether startPlayback shows the no-wifi tip for non-local videos.
     */
    public boolean autoResumeEnabled;

    public StatusListener videoStatusListener;

    public ProgressListener progressListener;

    public VideoTrackManager trackManager;

    /**
     * Reused by isVisibleEnough for getLocalVisibleRect, so a visibility check does not allocate.
     */
    public final Rect visibleRect;
    public boolean sendStopBroadcast;

    /**
     * Receives the position and duration from every updateProgress call, before fps sampling.
     */
    public interface ProgressListener {
        void onProgress(long currentPosition, long allDuration);
    }

    /**
     * Receives every state passed to setPlayerState.
     */
    public interface StatusListener {
        void onStateChanged(PlayerState state);
    }

    public void setVideoRotation(int mode) {
        this.surfaceView.setVideoRotation(mode);
    }

    @Override
    public boolean isReady() {
        return this.session.isReady();
    }

    public long getCurrentPosition() {
        return this.mediaPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return this.mediaPlayer.getCurrentDuration();
    }

    /**
     * Starts before clearing the flag, so trackStart still sees true when resuming from a user
     * pause.
     */
    public void resumeFromUser() {
        startPlayback();
        this.pauseByUser = false;
    }

    /**
     * Readiness is checked first, so the media player is asked about playing only once the session
     * is ready.
     */
    public boolean isActuallyPlaying() {
        return isReady() && this.mediaPlayer.isPlaying();
    }

    public void stopPlayer() {
        this.mediaPlayer.stop();
    }

    public void pausePlayback() {
        // Cleared even when not ready, so a start queued before preparation is cancelled.
        this.pendingStart = false;
        if (!isReady()) {
            return;
        }
        long start = System.currentTimeMillis();
        setKeepScreenOnFlag(false);
        // The pause is tracked only when the media manager reports that it actually paused.
        if (this.mediaPlayer.pause()) {
            this.trackManager.trackPause(getCurrentPosition(), this.pauseByUser, start);
        }
        PlayerLog.logInfo("RedVideoOpt", "pause cost " + (System.currentTimeMillis() - start) + ' ' + this.prepareRequested);
    }

    @Override
    public boolean isAttached() {
        return this.session.isAttached();
    }

    public float getSpeed() {
        return this.mediaPlayer.getSpeed();
    }

    public void setSpeed(float speed) {
        this.mediaPlayer.setSpeed(speed);
    }

    public final Function0<Boolean> getOnWindowHasFocus() {
        return this.onWindowHasFocus;
    }

    public final void setOnWindowHasFocus(Function0<Boolean> callback) {
        this.onWindowHasFocus = callback;
    }

    public final Function0<Boolean> getOnWindowIsVisible() {
        return this.onWindowIsVisible;
    }

    public final void setOnWindowIsVisible(Function0<Boolean> callback) {
        this.onWindowIsVisible = callback;
    }

    public final Function0<Boolean> getInterceptAutoPause() {
        return this.interceptAutoPause;
    }

    public final void setInterceptAutoPause(Function0<Boolean> callback) {
        this.interceptAutoPause = callback;
    }

    public final Function0<Boolean> getInterceptAutoPlay() {
        return this.interceptAutoPlay;
    }

    public final void setInterceptAutoPlay(Function0<Boolean> callback) {
        this.interceptAutoPlay = callback;
    }

    public final Function0<Boolean> getInterceptHandleWindowFocus() {
        return this.interceptHandleWindowFocus;
    }

    public final void setInterceptHandleWindowFocus(Function0<Boolean> callback) {
        this.interceptHandleWindowFocus = callback;
    }

    public final Function0<Boolean> getInterceptHandleWindowVisibility() {
        return this.interceptHandleWindowVisibility;
    }

    public final void setInterceptHandleWindowVisibility(Function0<Boolean> callback) {
        this.interceptHandleWindowVisibility = callback;
    }

    @Override
    public boolean isRendering() {
        return this.mediaPlayer.isRendering();
    }

    public final boolean getSendStopBroadcast() {
        return this.sendStopBroadcast;
    }

    public final void setSendStopBroadcast(boolean sendStopBroadcast) {
        // The flag goes to the media manager's audio-focus setting before it is stored here.
        this.mediaPlayer.setAudioFocusEnabled(sendStopBroadcast);
        this.sendStopBroadcast = sendStopBroadcast;
    }

    public void startPlayback() {
        if (!this.session.isLocalVideo() && this.autoResumeEnabled) {
            NetStateManager.instance.tryShowNoWifiTip();
        }
        // Tracking happens before the readiness check, so a start that must wait for preparation
        // is still recorded.
        this.trackManager.markStartRequested();
        this.trackManager.trackStart(getCurrentPosition(), this.pauseByUser);
        // When ready, playback starts with the screen kept on. Otherwise pendingStart is set and
        // tryPrepare runs; canAutoStart then reads pendingStart when onRelease calls tryAutoStart.
        if (isReady()) {
            this.pendingStart = false;
            long start = System.currentTimeMillis();
            setKeepScreenOnFlag(true);
            this.mediaPlayer.start();
            PlayerLog.logInfo("RedVideoOpt", "start cost " + (System.currentTimeMillis() - start) + ' ' + this.prepareRequested);
            return;
        }
        PlayerLog.logInfo(this.TAG, "start failed by not prepared");
        this.pendingStart = true;
        tryPrepare();
    }

    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
        this.videoSizeChangedListener = listener;
    }

    public final void setAutoLoop(boolean loop) {
        MediaManager mediaManager = this.mediaPlayer;
        if (mediaManager != null) {
            mediaManager.setLooping(loop);
        }
    }

    public void setPlayProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public void setPlayerInfoListener(PlayerEventListener listener) {
        this.session.setPlayerInfoListener(listener);
    }

    public void seekTo(long duration) {
        // Ends the tracked segment at the position before the jump, then seeks.
        PlayerLog.logInfo("RedVideo_video_track_stop\ud83c\udd7f\ufe0f\ufe0f", "VideoTrackManger  ---> trackVideoStop for seekTo");
        long currentDuration = this.mediaPlayer.getCurrentPosition();
        this.trackManager.trackVideoStop(currentDuration);
        this.mediaPlayer.seekTo(duration);
    }

    public final void setVideoStatusListener(StatusListener listener) {
        this.videoStatusListener = listener;
    }

    public final ProgressListener getProgressListener() {
        return this.progressListener;
    }

    public final void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public final StatusListener getVideoStatusListener() {
        return this.videoStatusListener;
    }

    public final VideoTrackManager getTrackManager() {
        return this.trackManager;
    }

    public final void setTrackManager(VideoTrackManager collectViewInjector) {
        this.trackManager = collectViewInjector;
    }

    public final void setVolume(boolean isMute) {
        this.session.setMuted(isMute);
        this.mediaPlayer.setVolumeOn(isMute);
    }

    public void setVolumeLevels(float left, float right) {
        this.mediaPlayer.setVolume(left, right);
    }

    public final void setAspectRatio(int ratio) {
        this.surfaceView.applyAspectRatio(ratio);
    }

    public void pauseByUser() {
        this.pauseByUser = true;
        pausePlayback();
    }

    public final void setPauseByUser(boolean pauseByUser) {
        this.pauseByUser = pauseByUser;
    }

    @Override
    public void setPlayerState(PlayerState currentState) {
        // For network videos, the no-wifi tip is refreshed from isActuallyPlaying before the
        // listener hears of the new state.
        if (!this.session.isLocalVideo()) {
            NetStateManager.instance.updateNoWifiTip(isActuallyPlaying());
        }
        StatusListener listener = this.videoStatusListener;
        if (listener != null) {
            listener.onStateChanged(currentState);
        }
    }

    public final void setAutoResumeEnabled(boolean enabled) {
        this.autoResumeEnabled = enabled;
    }

    public final IMediaPlayer.OnVideoSizeChangedListener getVideoSizeChangedListener() {
        return this.videoSizeChangedListener;
    }

    public final void setVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener) {
        this.videoSizeChangedListener = onVideoSizeChangedListener;
    }

    public void setRate(float speed) {
    }

    /**
     * Clears the display only when the session is ready; onStop delegates here.
     */
    @Override
    public void onPrepared() {
        if (isReady()) {
            this.mediaPlayer.clearDisplay();
        }
    }

    /**
     * Rebinds the surface to the player. onStart and downgradePlayback also call this after
     * (re)preparation.
     */
    @Override
    public void onError() {
        this.surfaceView.bindPlayer();
    }

    public final VideoViewSession getSession() {
        return this.session;
    }

    @Override
    public VideoConfig getVideoController() {
        return this.videoController;
    }

    @Override
    public IMediaPlayer getMediaPlayer() {
        return this.mediaPlayer.getMediaPlayer();
    }

    public final MediaManager getMediaManager() {
        return this.mediaPlayer;
    }

    public final SurfaceRenderer getSurfaceView() {
        return this.surfaceView;
    }

    public final void setVideoData(RedVideoData data) {
        PlayerLog.logInfo(this.TAG, "initVideoView");
        // Reset so tryPrepare can prepare the new data even if the previous item was hidden.
        this.prepareRequested = false;
        this.session.init(data, this.mediaPlayer.getMediaPlayer());
        // Runs before pendingStart is seeded below, because that reads the pauseOnBackground flag
        // this call may just have turned on.
        syncControllerState(data);
        // translate the controller's scale mode into the session's numeric mode
        int scaleMode;
        // Maps the three controller modes to session values 0, 1 and 3; value 2 is never produced
        // here.
        switch (getVideoController().getScaleMode()) {
            case MODE_FIT_RATIO:
                scaleMode = 0;
                break;
            case MODE_FILL_SCREEN:
                scaleMode = 1;
                break;
            case MODE_MATCH_PARENT:
                scaleMode = 3;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        this.session.setScaleMode(scaleMode);
        // Example: data with autoStart true makes pauseOnBackground true, so pendingStart starts
        // true and playback can begin once the session is ready and visible enough.
        this.pendingStart = getVideoController().isPauseOnBackground();
        this.visibleThreshold = data.getVolumeLevel();
        this.surfaceView.initRenderView();
        // With a cover shown the view takes focus. Touch-mode focusability is posted to a later
        // pass of the message loop, while requestFocus runs now.
        if (data.getShowCover()) {
            setFocusable(true);
            post(new Runnable() {
                @Override
                public final void run() {
                    RedVideoView.this.setFocusableInTouchMode(true);
                }
            });
            requestFocus();
        }
        this.trackManager.bindVideoData(data);
    }

    /**
     * Only ever turns flags on. pauseOnBackground ends true if it already was or the data
     * auto-starts; cacheEnabled ends true if it already was or the data loops. Nothing here turns
     * them off.
     */
    public final void syncControllerState(RedVideoData data) {
        boolean pauseOnBackground = getVideoController().isPauseOnBackground();
        boolean autoStart = data.getAutoStart();
        boolean cacheEnabled = getVideoController().isCacheEnabled();
        boolean loop = data.getLoop();
        VideoConfig videoConfig = getVideoController();
        videoConfig.setPauseOnBackground(pauseOnBackground | autoStart);
        videoConfig.setCacheEnabled(loop | cacheEnabled);
    }

    public final boolean canAutoStart() {
        return this.pendingStart || getVideoController().isPauseOnBackground();
    }

    /**
     * Both tests must pass: a visible percent of at least visibleThreshold × 100, and
     * getLocalVisibleRect reporting part of the view on screen. The reused rect is emptied first.
     */
    public final boolean isVisibleEnough() {
        if (ViewVisibility.getVisiblePercent(this) >= this.visibleThreshold * 100) {
            this.visibleRect.setEmpty();
            if (getLocalVisibleRect(this.visibleRect)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Logs the prepare time in milliseconds together with prepareRequested.
     */
    public final void prepareWithTiming() {
        long start = System.currentTimeMillis();
        this.mediaPlayer.prepare();
        PlayerLog.logInfo("RedVideoOpt", "onPrepare cost " + (System.currentTimeMillis() - start) + ' ' + this.prepareRequested);
    }

    public final void prepareIfNeeded() {
        // In VideoPlayerManager's match-parent mode this returns without preparing.
        if (VideoPlayerManager.INSTANCE.isMatchParentMode()) {
            return;
        }
        prepareWithTiming();
    }

    /**
     * Saves the current position as the start position and requests start-when-ready before
     * release, then prepares again and rebinds the surface via onError so playback resumes where
     * it was.
     */
    public final void downgradePlayback() {
        PlayerLog.logInfo(this.TAG, "downgrade url ---" + this.session.getVideoUrl());
        VideoConfig controller = getVideoController();
        controller.setStartWhenReady(true);
        controller.setStartPosition(this.mediaPlayer.getCurrentPosition());
        this.mediaPlayer.release();
        prepareWithTiming();
        onError();
    }

    public final void onHiddenRequested() {
        // Set before pausing, so tryPrepare does not prepare while the view is hidden.
        this.prepareRequested = true;
        pauseIfHidden();
    }

    /**
     * Resets the session tracker and clears prepareRequested. A user pause blocks both the start
     * and the prepare. A ready session tries auto start; otherwise it tries to prepare.
     */
    public final void onVisibleRequested() {
        this.session.getTracker().reset();
        this.prepareRequested = false;
        if (this.pauseByUser) {
            return;
        }
        if (isReady()) {
            tryAutoStart();
            return;
        }
        tryPrepare();
    }

    @Override
    public void onStart() {
        // A ready or preparing session only has its surface rebound; any other state tries to
        // prepare.
        if (isReady() || this.session.getCurrentState() == PlayerState.STATE_PREPARING) {
            onError();
        } else {
            tryPrepare();
        }
    }

    public void tryPrepare() {
        // Skipped while preparing, so prepare is not issued twice, and while prepareRequested is
        // set.
        if (this.session.getCurrentState() == PlayerState.STATE_PREPARING) {
            return;
        }
        if (!this.prepareRequested) {
            prepareWithTiming();
        }
    }

    @Override
    public void onStop() {
        onPrepared();
    }

    @Override
    public void onRelease() {
        // Size and sample aspect ratio are refreshed before tryAutoStart, so layout uses the new
        // video dimensions when playback begins.
        PlayerLog.logInfo(this.TAG, "onProcessPrepareSuccess");
        this.surfaceView.updateVideoSize();
        this.surfaceView.updateSampleAspectRatio();
        tryAutoStart();
    }

    @Override
    public void hideControls() {
        // Same size refresh as onRelease, followed by a relayout instead of an auto start.
        PlayerLog.logInfo(this.TAG, "onProcessVideoSizeChanged");
        this.surfaceView.updateVideoSize();
        this.surfaceView.updateSampleAspectRatio();
        requestLayout();
    }

    public final void setKeepScreenOnFlag(boolean keep) {
        Context context = getContext();
        // Only a context that is itself an Activity supplies a window. Any other context,
        // including a wrapper around an Activity, falls back to the view's own keepScreenOn.
        if (!(context instanceof Activity)) {
            context = null;
        }
        Activity activity = (Activity) context;
        Window window = activity != null ? activity.getWindow() : null;
        if (window != null) {
            if (keep) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
        if (window == null) {
            setKeepScreenOn(keep);
        }
    }

    public final void tryAutoStart() {
        PlayerLog.logInfo(this.TAG, "tryAutoStart " + isVisibleEnough() + ',' + isReady() + ',' + isActuallyPlaying() + ',' + canAutoStart());
        PlayerLog.logInfo(this.TAG, "session:" + this.session.getVideoUrl() + ", hashCode:" + hashCode() + ", visible percent:" + ViewVisibility.getVisiblePercent(this));
        // Starts only when ready, not already playing, allowed by pendingStart or
        // pauseOnBackground, and visible enough; the visibility test is evaluated last.
        if (isReady() && !isActuallyPlaying() && canAutoStart() && isVisibleEnough()) {
            startPlayback();
        }
    }

    public final void pauseIfHidden() {
        // Pauses only a ready, playing view whose visible part has dropped below the threshold.
        if (isReady() && isActuallyPlaying() && !isVisibleEnough()) {
            pausePlayback();
        }
    }

    @Override
    public void updateProgress(long currentPosition, long duration) {
        ProgressListener listener = this.progressListener;
        if (listener != null) {
            listener.onProgress(currentPosition, duration);
        }
        // The tracker receives only the duration here, not the position.
        this.trackManager.trackProgress(duration);
        IMediaPlayer player = getMediaPlayer();
        // Fps sampling and the downgrade check need an IjkMediaPlayer; other players stop after
        // the listener and tracker updates.
        if (!(player instanceof IjkMediaPlayer)) {
            return;
        }
        IjkMediaPlayer ijkPlayer = (IjkMediaPlayer) player;
        // take one decode and one output fps sample per played second, skipping implausible values
        float seconds = currentPosition / 1000.0F;
        // Example: at 3.4 s with two samples, 3.4 ≥ 3 adds a third; at 3.9 s with three samples,
        // 3.9 < 4 adds nothing.
        if (seconds >= this.trackManager.getDecodeFpsList().size() + 1 && ijkPlayer.getVideoDecodeFramesPerSecond() < 200
                && ijkPlayer.getVideoDecodeFramesPerSecond() > 0) {
            this.trackManager.getDecodeFpsList().add(ijkPlayer.getVideoDecodeFramesPerSecond());
        }
        if (seconds >= this.trackManager.getOutputFpsList().size() + 1 && ijkPlayer.getVideoOutputFramesPerSecond() < 100
                && ijkPlayer.getVideoOutputFramesPerSecond() > 0) {
            this.trackManager.getOutputFpsList().add(ijkPlayer.getVideoOutputFramesPerSecond());
        }
        // Skipped when the check has already run or the session has no downgrade URL.
        if (this.autoStarted || !this.session.hasDowngradeUrl()) {
            return;
        }
        // When mapVideoDecoder returns 1, the downgrade happens at once, without waiting for fps
        // samples.
        if (VideoPlayerUtils.Companion.mapVideoDecoder(ijkPlayer) == 1) {
            downgradePlayback();
            this.autoStarted = true;
            return;
        }
        int expectedFps = 20;
        // Stream fps is read only when ready; otherwise expectedFps stays 20.
        if (isReady()) {
            MediaInfo mediaInfo = ijkPlayer.getMediaInfo();
            IjkMediaMeta.IjkStreamMeta videoStream = null;
            if (mediaInfo != null && mediaInfo.mMeta != null) {
                videoStream = mediaInfo.mMeta.mVideoStream;
            }
            // Without stream info this gives 20 / 1 = 20. A zero mFpsDen is replaced by 1 to avoid
            // division by zero; integer division truncates, so 25 / 2 gives 12.
            int fpsDen = videoStream != null ? videoStream.mFpsDen : 1;
            int fpsNum = videoStream != null ? videoStream.mFpsNum : 20;
            if (fpsDen == 0) {
                fpsDen = 1;
            }
            expectedFps = fpsNum / fpsDen;
        }
        // check once after 3s of rendering, or after 8s at the latest with a looser limit
        int divisor;
        if (currentPosition >= 3000 && this.mediaPlayer.isRendering()) {
            divisor = 3;
        } else if (currentPosition >= 8000) {
            divisor = 2;
        } else {
            return;
        }
        List<Float> decodeFps = new ArrayList<>();
        for (Float fps : this.trackManager.getDecodeFpsList()) {
            if (fps >= 0) {
                decodeFps.add(fps);
            }
        }
        // Averages the kept samples and truncates, so 24.8 becomes 24. Kotlin's average of an
        // empty list is NaN, and Java's (int) cast of NaN gives 0, so missing samples fall below
        // the limit.
        int measuredDecodeFps = (int) CollectionsKt.averageOfFloat(decodeFps);
        List<Float> outputFps = new ArrayList<>();
        for (Float fps : this.trackManager.getOutputFpsList()) {
            if (fps >= 0) {
                outputFps.add(fps);
            }
        }
        int measuredOutputFps = (int) CollectionsKt.averageOfFloat(outputFps);
        if (VideoPlayerUtils.Companion.mapVideoDecoder(ijkPlayer) != 1) {
            // Example: with 30 expected fps, 3 s of rendering gives a limit of 30 / 3 = 10;
            // reaching 8 s without rendering gives 30 / 2 = 15. A downgrade follows if either
            // average is at or below the limit.
            int minFps = expectedFps / divisor;
            if (measuredDecodeFps <= minFps || measuredOutputFps <= minFps) {
                // Turns high quality off in VideoPlayerManager before downgrading.
                VideoPlayerManager.INSTANCE.setHighQualityEnabled(false);
                downgradePlayback();
            }
        } else {
            VideoPlayerManager.INSTANCE.setHighQualityEnabled(false);
            downgradePlayback();
        }
        // Marked done whether or not the fps was low, so later progress updates skip the whole
        // check.
        this.autoStarted = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching always releases the media player and surface holder.
        release();
    }

    @Override
    public void onWindowFocusChanged(final boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (this.interceptHandleWindowFocus.invoke().booleanValue()) {
            return;
        }
        PlayerLog.logInfo(this.TAG, "onWindowFocusChanged hasWindowFocus: " + getVisibility());
        if (!isReady()) {
            return;
        }
        // Losing focus pauses only a ready, playing view, and only if interceptAutoPause returns
        // false.
        if (!hasWindowFocus && isActuallyPlaying() && !this.interceptAutoPause.invoke().booleanValue()) {
            pausePlayback();
        }
        // decide on auto start once the focus change has settled
        MainThread.INSTANCE.postIdle(new Runnable() {
            @Override
            public final void run() {
                // Conditions are read when the idle task runs, not at the focus change: focus
                // gained, not playing, VISIBLE, app in foreground, onWindowHasFocus true and
                // interceptAutoPlay false.
                if (hasWindowFocus && !RedVideoView.this.isActuallyPlaying() && RedVideoView.this.getVisibility() == View.VISIBLE
                        && ForegroundChecker.INSTANCE.isForeground(RedVideoView.this.getContext())
                        && RedVideoView.this.getOnWindowHasFocus().invoke().booleanValue()
                        && !RedVideoView.this.getInterceptAutoPlay().invoke().booleanValue()) {
                    RedVideoView.this.tryAutoStart();
                }
            }
        });
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (this.interceptHandleWindowVisibility.invoke().booleanValue()) {
            return;
        }
        PlayerLog.logInfo(this.TAG, "onWindowVisibilityChanged visibility: " + visibility);
        // 0 is View.VISIBLE and 8 is View.GONE. Visible in the foreground tries auto start; the
        // app in the background pauses, and so does GONE while playing. INVISIBLE in the
        // foreground changes nothing.
        if (visibility == 0 && ForegroundChecker.INSTANCE.isForeground(getContext()) && this.onWindowIsVisible.invoke().booleanValue()) {
            tryAutoStart();
        } else if (!ForegroundChecker.INSTANCE.isForeground(getContext()) || (visibility == 8 && isActuallyPlaying())) {
            pausePlayback();
        }
    }

    @Override
    public void release() {
        long start = System.currentTimeMillis();
        // The keep-screen-on flag is cleared before the player and surface holder are released.
        setKeepScreenOnFlag(false);
        this.mediaPlayer.release();
        this.surfaceView.releaseHolder();
        PlayerLog.logInfo("RedVideoOpt", "release cost " + (System.currentTimeMillis() - start) + ' ' + this.prepareRequested);
    }

    public RedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.TAG = "RedVideo_VideoView";
        this.videoController = new VideoConfig();
        // The session is created first because MediaManager and SurfaceRenderer are both built
        // with it.
        this.session = new VideoViewSession(this);
        this.mediaPlayer = new MediaManager(this.session, this);
        this.surfaceView = new SurfaceRenderer(this.session, this);
        // The default callbacks allow every automatic start and pause until a caller replaces
        // them.
        this.onWindowHasFocus = OnWindowHasFocusDefault.INSTANCE;
        this.onWindowIsVisible = OnWindowIsVisibleDefault.INSTANCE;
        this.interceptAutoPause = InterceptAutoPauseDefault.INSTANCE;
        this.interceptAutoPlay = InterceptAutoPlayDefault.INSTANCE;
        this.interceptHandleWindowFocus = InterceptWindowFocusDefault.INSTANCE;
        this.interceptHandleWindowVisibility = InterceptWindowVisibilityDefault.INSTANCE;
        this.trackManager = new VideoTrackManager();
        this.sendStopBroadcast = true;
        // The visible threshold stays 50 percent until setVideoData overwrites it.
        this.visibleThreshold = 0.5f;
        this.autoResumeEnabled = true;
        this.visibleRect = new Rect();
        PlayerLog.logInfo("TextureRenderView", "RedVideoView");
    }
}
