/*
 * Base video widget that inflates a subclass layout, takes its player, cover, play-button and
 * spinner views from it, and keeps those views in step with playback. bindVideoData is the entry
 * point: it checks that the data has a URL or a source list, hands the data to the video view,
 * then installs progress, status and gesture listeners. Each status change passes through the
 * cover, spinner, play-button and volume updates before it reaches the subclass onStateChanged
 * hook. Most playback calls go straight to the RedVideoView. Subclasses supply the layout, the
 * child views, cover rendering, and the progress and state hooks.
 */
package com.lorvodex.redplayer.widget;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvodex.redplayer.manager.RedVideoView;
import com.lorvodex.redplayer.model.RedVideoData;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import app.player.api.PlayerEventListener;
import app.player.api.RenderView;
import app.player.core.GestureController;
import app.player.core.VideoViewSession;
import app.player.core.VideoConfig;
import app.player.core.VideoPlayerManager;
import video.debug.DebugInfoManager;
import app.player.util.PlayerLog;
import app.player.util.PlayerState;
import video.widget.StateSwitchMap;
import app.utils.view.ViewUtils2;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public abstract class RedBaseVideoWidget extends RelativeLayout implements RenderView {
    public final String tag;
    public final RedVideoView videoView;
    public final VideoConfig videoController;
    public final SimpleDraweeView coverView;
    public final View playView;
    public View progressView;
    public final GestureController gestureController;
    /**
     * Set while the cover fade-out runs, so updateCoverVisibility does not restart the fade on
     * every status change. It is cleared when the fade ends.
     */
    public boolean coverAnimating;
    /**
     * When true, onTouchEvent sends every touch to gestureController and returns its result
     * instead of using the default RelativeLayout handling.
     */
    public boolean enableGestureManager;
    public RedVideoData videoData;
    /**
     * Extra key/value pairs passed to DebugInfoManager, together with the session info, on every
     * progress tick.
     */
    public Map<String, String> productVideoDebugInfo;
    public ProgressListener progressListener;
    public IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
    /**
     * Id-to-view cache used by findViewCached. It is created lazily because lookups already happen
     * while the constructor is running.
     */
    public HashMap viewCache;

    public interface ProgressListener {
        void onProgress(long current, long total);
    }

    public abstract int getLayoutId();

    public abstract SimpleDraweeView getVideoCoverView();

    public abstract View getVideoPlayView();

    public abstract View getVideoProgressView();

    public abstract RedVideoView getVideoView();

    public abstract void onProgress2(long current, long total);

    public abstract void onStateChanged(PlayerState playerState);

    public abstract void renderCover(RedVideoData redVideoData);

    /**
     * Subclass hooks run from inside this super constructor, so overrides of getLayoutId and the
     * view getters must not rely on subclass fields that have initializers. The layout must be
     * inflated before the getters run because they look up its children, and getVideoView must
     * return a view because its controller is read at once.
     */
    public RedBaseVideoWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        tag = "RedVideo_VideoWidget";
        enableGestureManager = true;
        gestureController = new GestureController(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        videoView = getVideoView();
        videoController = videoView.getVideoController();
        coverView = getVideoCoverView();
        playView = getVideoPlayView();
    }

    public final void setProductVideoDebugInfo(Map<String, String> debugInfo) {
        productVideoDebugInfo = debugInfo;
    }

    private final VideoViewSession getSession() {
        return videoView.getSession();
    }

    // Looks up a child view once and caches it by id
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        // An id that is not found stores null, which reads as a miss, so it is looked up again on
        // the next call.
        view = findViewById(id);
        viewCache.put(Integer.valueOf(id), view);
        return view;
    }

    public final VideoConfig getVideoController() {
        return videoController;
    }

    public final ProgressListener getProgressListener() {
        return progressListener;
    }

    public final RedVideoData getVideoData() {
        return videoData;
    }

    public final void setVideoData(RedVideoData redVideoData) {
        videoData = redVideoData;
    }

    public final IMediaPlayer.OnVideoSizeChangedListener getVideoSizeChangedListener() {
        return videoSizeChangedListener;
    }

    public final void setVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
        videoSizeChangedListener = listener;
    }

    public void setPlayerInfoListener(PlayerEventListener playerEventListener) {
        getSession().setPlayerInfoListener(playerEventListener);
    }

    public final IMediaPlayer getMediaPlayer() {
        return videoView.getMediaPlayer();
    }

    public float getSpeed() {
        return videoView.getSpeed();
    }

    public void seekTo(long position) {
        videoView.seekTo(position);
    }

    @Override
    public boolean isReady() {
        return videoView.isReady();
    }

    @Override
    public boolean isRendering() {
        return videoView.isRendering();
    }

    @Override
    public boolean isAttached() {
        return videoView.isAttached();
    }

    @Override
    public void release() {
        videoView.release();
    }

    public boolean isPlaying() {
        return getVideoView().isActuallyPlaying();
    }

    public final void setLoop(boolean loop) {
        videoController.setLooping(loop);
    }

    public final void prepare() {
        videoView.onHiddenRequested();
    }

    public void play() {
        videoView.startPlayback();
    }

    public void pause() {
        videoView.pausePlayback();
    }

    public void resume() {
        videoView.onVisibleRequested();
    }

    public void rewind() {
        videoView.stopPlayer();
    }

    public void reset() {
        videoView.resumeFromUser();
    }

    public void stop() {
        videoView.pauseByUser();
    }

    public long getDuration() {
        return videoView.getDuration();
    }

    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public void setSpeed(float speed) {
        videoView.setSpeed(speed);
    }

    public void setRate(float rate) {
        videoView.setRate(rate);
    }

    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener) {
        RenderView.RenderViewKt.bindVideoSizeListener(this, onVideoSizeChangedListener);
    }

    public void setPlayProgressListener(RedVideoView.ProgressListener listener) {
        videoView.setPlayProgressListener(listener);
    }

    public final void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    public void bindVideoData(RedVideoData redVideoData) {
        PlayerLog.logInfo(tag, "setVideoData: " + redVideoData);
        // Data is rejected only when the URL is empty and the source list is null or empty. In
        // that case an exception is logged and no state changes. A URL alone or a non-empty source
        // list is enough to pass.
        if (TextUtils.isEmpty(redVideoData.getVideoUrl())) {
            Collection variableVideoList = redVideoData.getSources();
            if (variableVideoList == null || variableVideoList.isEmpty()) {
                PlayerLog.logException(tag, "initVideoData failed: videoUrl or variableVideoList is empty", new Exception());
                return;
            }
        }
        videoData = redVideoData;
        // The cache path is set before setupVideoViews hands the data to the video view.
        videoController.setVideoCachePath(redVideoData.getVideoCachePath());
        setupVideoViews(redVideoData);
        initListeners();
        // A prepare call is made here only when the controller reports controls visible.
        if (videoController.isControlsVisible()) {
            videoView.prepareIfNeeded();
        }
        // Runs after the prepare step. It does nothing when no listener is set or getMediaPlayer
        // returns null.
        applyVideoSizeChangedListener();
    }

    public final void applyVideoSizeChangedListener() {
        IMediaPlayer.OnVideoSizeChangedListener listener = videoSizeChangedListener;
        if (listener != null) {
            IMediaPlayer mediaPlayer = getMediaPlayer();
            if (mediaPlayer != null) {
                mediaPlayer.setOnVideoSizeChangedListener(listener);
            }
        }
    }

    public void onTapUp(MotionEvent motionEvent) {
    }

    public void onDoubleTap(MotionEvent motionEvent) {
    }

    public void onMultiTap(MotionEvent motionEvent) {
    }

    public void onSingleTap(MotionEvent motionEvent) {
    }

    public final void setEnableGestureManager(boolean enable) {
        enableGestureManager = enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (enableGestureManager) {
            return gestureController.onTouchEvent(motionEvent);
        }
        return super.onTouchEvent(motionEvent);
    }

    public final void setupVideoViews(RedVideoData redVideoData) {
        // The cover starts shown. The spinner and play button are set as opposites based on
        // isVideoLoading.
        coverView.setVisibility(View.VISIBLE);
        // progressView is first assigned here, so it stays null until the first bind. The later
        // visibility updates check it for null.
        progressView = getVideoProgressView();
        View view = progressView;
        if (view != null) {
            view.setVisibility(isVideoLoading() ? View.VISIBLE : View.GONE);
        }
        playView.setVisibility(isVideoLoading() ? View.GONE : View.VISIBLE);
        videoView.setVideoSizeChangedListener(videoSizeChangedListener);
        videoView.setVideoData(redVideoData);
        coverView.setAspectRatio(redVideoData.getRatioWH());
        coverView.setImageURI(redVideoData.getCoverUrl());
        // Layout is requested because the cover's aspect ratio may have changed. renderCover then
        // lets the subclass size the widget.
        requestLayout();
        invalidate();
        renderCover(redVideoData);
    }

    /**
     * True when the video view reports that it can start on its own. In that case the spinner is
     * shown instead of the play button.
     */
    public final boolean isVideoLoading() {
        return videoView.canAutoStart();
    }

    /**
     * Switches on the generated map indexed by the state's ordinal. Mapped values 1 and 2 show the
     * play button, 3 and 4 hide it, and any other state leaves it as it is.
     */
    public void updateCoverForState(PlayerState playerState) {
        switch (StateSwitchMap.$EnumSwitchMapping$1[playerState.ordinal()]) {
            case 1:
            case 2:
                playView.setVisibility(View.VISIBLE);
                return;
            case 3:
            case 4:
                playView.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /**
     * The spinner is shown and the play button hidden while an auto-starting video is not yet
     * ready, or when buffering has just started. In every other case only the spinner is hidden
     * and the play button is left unchanged.
     */
    public void updateProgressVisibility(PlayerState playerState) {
        if ((!isReady() && isVideoLoading()) || playerState == PlayerState.STATE_BUFFERING_START) {
            View view = progressView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            playView.setVisibility(View.GONE);
            return;
        }
        View view = progressView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * On each tick the debug info is refreshed first, then the subclass hook onProgress2 runs,
     * then the external ProgressListener is called if one is set.
     */
    public final void setupProgressListener() {
        videoView.setProgressListener(new RedVideoView.ProgressListener() {
            @Override
            public void onProgress(long current, long total) {
                DebugInfoManager.INSTANCE.updateDebugInfo(RedBaseVideoWidget.this, productVideoDebugInfo, getSession().getSessionInfo());
                RedBaseVideoWidget.this.onProgress2(current, total);
                ProgressListener listener = RedBaseVideoWidget.this.getProgressListener();
                if (listener != null) {
                    listener.onProgress(current, total);
                }
            }
        });
    }

    /**
     * Called by bindVideoData on every bind, so new progress, status and gesture listeners are
     * installed each time.
     */
    public void initListeners() {
        setupProgressListener();
        setupStatusListener();
        setupGestureListener();
    }

    public final void setupStatusListener() {
        videoView.setVideoStatusListener(new RedVideoView.StatusListener() {
            @Override
            public void onStateChanged(PlayerState currentState) {
                PlayerLog.logInfo(tag, "onVideoStatusChanged: " + currentState + " isPrepared: " + RedBaseVideoWidget.this.isReady());
                // The order matters. updateProgressVisibility may hide the play button, and
                // updateCoverForState runs after it to show or hide the button for the current
                // state.
                RedBaseVideoWidget.this.updateCoverVisibility();
                RedBaseVideoWidget.this.updateProgressVisibility(currentState);
                RedBaseVideoWidget.this.updateCoverForState(currentState);
                RedBaseVideoWidget.this.resumeIfPrepared(currentState);
                RedBaseVideoWidget.this.onStateChanged(currentState);
            }
        });
    }

    public final void setupGestureListener() {
        gestureController.setListener(new GestureController.GestureListener() {
            @Override
            public void onSingleTapConfirmed2(MotionEvent event) {
                PlayerLog.logInfo(tag, "onSingleClick");
                RedBaseVideoWidget.this.onSingleTap(event);
            }

            @Override
            public void onLongPress2(MotionEvent event) {
                RedBaseVideoWidget.this.onTapUp(event);
            }

            @Override
            public void onMultiClick(MotionEvent event) {
                PlayerLog.logInfo(tag, "onMultiClick");
                RedBaseVideoWidget.this.onMultiTap(event);
            }

            @Override
            public void onDoubleTap2(MotionEvent event) {
                PlayerLog.logInfo(tag, "onDoubleClick");
                RedBaseVideoWidget.this.onDoubleTap(event);
            }
        });
    }

    /**
     * Once the player is ready, the volume is synced so that sound is on exactly when isAttached
     * is true. Before that, nothing changes.
     */
    public void resumeIfPrepared(PlayerState playerState) {
        if (isReady()) {
            syncVolume();
        }
    }

    public final void syncVolume() {
        setVolume(isAttached());
    }

    public void toggleVolume() {
        setVolume(!VideoPlayerManager.INSTANCE.isPreloadEnabled());
    }

    public void setVolume(boolean volumeOn) {
        videoView.setVolume(volumeOn);
    }

    /**
     * Fades the cover only when the video is rendering, the cover is on screen and no fade is
     * running. If the player is not ready, the cover is forced visible; otherwise it is left
     * alone.
     */
    public void updateCoverVisibility() {
        if (isRendering() && this.coverView.isShown() && !this.coverAnimating) {
            fadeOutCover();
        } else if (!isReady()) {
            coverView.setVisibility(View.VISIBLE);
        }
    }

    public final void fadeOutCover() {
        // Any running cover animation is cancelled first. The new fade takes alpha to zero over
        // 100 ms after a 40 ms delay.
        coverView.animate().cancel();
        ViewPropertyAnimator animator = coverView.animate().alpha(0.0f).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hide the cover and restore its alpha for the next time it is shown
                ViewUtils2.hide(coverView);
                coverView.setAlpha(1.0f);
                coverAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        }).setDuration(100).setStartDelay(40);
        animator.start();
        this.coverAnimating = true;
    }
}
