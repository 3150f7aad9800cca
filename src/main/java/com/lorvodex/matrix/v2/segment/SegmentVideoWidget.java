/*
 * A video player widget for segmented video that extends the shared base widget. It forwards taps
 * to a ClickListener and turns player state changes into loading, pause, release and buffering
 * callbacks on a VideoStatusChangedListener. It sizes its cover and player to the screen width and
 * hides the cover once rendering starts. Child views are looked up by id through a lazily created
 * cache.
 */
package com.lorvodex.matrix.v2.segment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvodex.matrix.R;
import com.lorvodex.redplayer.manager.RedVideoView;
import com.lorvodex.redplayer.model.RedVideoData;
import com.lorvodex.redplayer.widget.RedBaseVideoWidget;
import com.lorvodex.redplayer.widget.RedPageVideoWidget;

import java.util.HashMap;

import app.player.core.VideoConfig;
import app.player.core.VideoPlayRecord;
import app.player.core.VideoPlayerManager;
import app.player.util.PlayerState;

import app.utils.display.DensityUtils;
import app.utils.view.ViewUtils2;

public class SegmentVideoWidget extends RedBaseVideoWidget {
    /**
     * Raw map from boxed view id to the View found for it. It is created on first lookup.
     */
    public HashMap viewCache;

    public RedPageVideoWidget.VideoStatusChangedListener videoStatusListener;

    public RedPageVideoWidget.ClickListener clickListener;

    @Override
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null result is also stored, but because get then returns null, a missing id is looked
        // up again on each call.
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
        if (clickListener != null) {
            clickListener.onDoubleTap(event);
        }
    }

    private VideoPlayRecord getPlayerTrackModel() {
        return getVideoView().getTrackManager().getPlayRecord();
    }

    /**
     * Pausing in the background and caching are set before super.bindVideoData, so they are in
     * place when the superclass binds the data.
     */
    @Override
    public void bindVideoData(RedVideoData data) {
        VideoConfig videoController = getVideoController();
        videoController.setPauseOnBackground(true);
        videoController.setCacheEnabled(true);
        super.bindVideoData(data);
    }

    @Override
    public void onProgress2(long j, long j2) {
    }

    @Override
    public void onSingleTap(MotionEvent event) {
        if (clickListener != null) {
            clickListener.onSingleTap(event);
        }
    }

    @Override
    public void onStateChanged(PlayerState currentState) {
        // The && binds tighter than ||. Loading is reported either when playback has not begun but
        // the view can auto-start, or on any BUFFERING_START.
        if (!isPlaying() && ((RedVideoView) findViewCached(R.id.videoView)).canAutoStart() || currentState == PlayerState.STATE_BUFFERING_START) {
            if (videoStatusListener != null) {
                videoStatusListener.onLoading();
            }
        } else if (currentState == PlayerState.STATE_PAUSED) {
            if (videoStatusListener != null) {
                videoStatusListener.onPause();
            }
        } else {
            // Any state other than loading or paused counts as playback progressing: the cover is
            // hidden and the raw state is forwarded.
            hideVideoCover();
            if (videoStatusListener != null) {
                videoStatusListener.onStateChanged(currentState);
            }
        }
        // These checks are independent of the chain above, so one state can fire two callbacks.
        // For example, BUFFERING_START fires both onLoading and onBufferingChanged, and RELEASED
        // fires onReleased after whichever branch it hit.
        if (currentState == PlayerState.STATE_RELEASED) {
            if (videoStatusListener != null) {
                // Passes the track manager's play record and the current duration, read at the
                // moment of release.
                videoStatusListener.onReleased(getPlayerTrackModel(), getDuration());
            }
        }
        if (currentState == PlayerState.STATE_BUFFERING_START || currentState == PlayerState.STATE_BUFFERING_END) {
            if (videoStatusListener != null) {
                videoStatusListener.onBufferingChanged(currentState);
            }
        }
    }

    @Override
    public void onTapUp(MotionEvent event) {
        if (clickListener != null) {
            clickListener.onLongPress(event);
        }
    }

    @Override
    public void onMultiTap(MotionEvent event) {
        if (clickListener != null) {
            clickListener.onMultiTap(event);
        }
    }

    /**
     * Gives the cover and the player the same height, screen width divided by the video's
     * width-to-height ratio. For example, a 1080 px screen with ratio 0.75 gives 1440 px. It also
     * drops RelativeLayout rule 15 (CENTER_VERTICAL), so neither view is centred vertically. Each
     * view is skipped if its params are not RelativeLayout params.
     */
    @Override
    public void renderCover(RedVideoData data) {
        ViewGroup.LayoutParams layoutParams = findViewById(R.id.videoCover).getLayoutParams();
        if (!(layoutParams instanceof RelativeLayout.LayoutParams)) {
            layoutParams = null;
        }
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
        if (layoutParams2 != null) {
            layoutParams2.height = (int) (DensityUtils.getScreenWidth() / data.getRatioWH());
            layoutParams2.removeRule(15);
        }
        ViewGroup.LayoutParams layoutParams3 = findViewById(R.id.videoView).getLayoutParams();
        if (!(layoutParams3 instanceof RelativeLayout.LayoutParams)) {
            layoutParams3 = null;
        }
        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) layoutParams3;
        if (layoutParams4 != null) {
            layoutParams4.height = (int) (DensityUtils.getScreenWidth() / data.getRatioWH());
            layoutParams4.removeRule(15);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.matrix_segment_video_widget;
    }

    @Override
    public SimpleDraweeView getVideoCoverView() {
        return (SimpleDraweeView) findViewCached(R.id.videoCover);
    }

    @Override
    public View getVideoPlayView() {
        return (ImageView) findViewCached(R.id.videoPlayBtn);
    }

    @Override
    public View getVideoProgressView() {
        return (LottieAnimationView) findViewCached(R.id.progressView);
    }

    /**
     * Left empty, so cover visibility is changed only by hideVideoCover here.
     */
    @Override
    public void updateCoverVisibility() {
    }

    /**
     * The result is the global VideoPlayerManager preload flag, not anything tracked by this view.
     * setVolume below turns that flag on.
     */
    @Override
    public boolean isAttached() {
        return VideoPlayerManager.INSTANCE.isPreloadEnabled();
    }

    @Override
    public void setVolume(boolean z) {
        super.setVolume(z);
        VideoPlayerManager.INSTANCE.setPreloadEnabled(true);
    }

    @Override
    public RedVideoView getVideoView() {
        return (RedVideoView) findViewCached(R.id.videoView);
    }

    public final RedPageVideoWidget.VideoStatusChangedListener getVideoStatusChangedListener() {
        return this.videoStatusListener;
    }

    public final void setVideoStatusChangedListener(RedPageVideoWidget.VideoStatusChangedListener videoStatusChangedListener) {
        this.videoStatusListener = videoStatusChangedListener;
    }

    public final RedPageVideoWidget.ClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(RedPageVideoWidget.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void hideVideoCover() {
        // Only hides a cover that is currently shown, and only once the player is rendering
        // frames.
        if (isRendering() && findViewCached(R.id.videoCover).isShown()) {
            ViewUtils2.hide(findViewCached(R.id.videoCover));
        }
    }

    public SegmentVideoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
