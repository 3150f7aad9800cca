/*
 * Ties a player view to optional cover, play-button and loading views, and keeps their visibility
 * in step with player state. The constructor registers a status listener on the player. Each state
 * change runs updateCover, updateLoadingView, updatePlayView and syncVolume in that order, then
 * forwards the state to the optional outside listener. The videoView field and the holder's view
 * are one object seen through two types, and coverHiding is shared with CoverFadeListener so that
 * a fade is not restarted while one runs.
 */
package video.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvodex.redplayer.manager.RedVideoView;
import com.lorvodex.redplayer.model.RedVideoData;

import java.util.Collection;

import app.player.api.RenderView;
import app.player.core.VideoConfig;
import app.player.util.PlayerLog;
import app.player.util.PlayerState;

public final class VideoWidgetBinder {
    public final String tag = "RedVideo_VideoWidgetBinder";

    public final RenderView videoView;
    public final VideoConfig controller;
    /**
     * True from the start of a fade-out until CoverFadeListener sees it end; blocks new fades on
     * later state changes.
     */
    public boolean coverHiding;

    /**
     * Holds the player and the optional views; every reader null-checks the optional ones, so any
     * may be left unbound.
     */
    public static final class ViewHolder {
        public final RedVideoView videoView;
        public SimpleDraweeView cover;
        public View playView;
        public View loadingView;

        public ViewHolder(RedVideoView videoView2) {
            this.videoView = videoView2;
        }

        public final SimpleDraweeView getCover() {
            return this.cover;
        }

        public final void setPlayView(View view) {
            this.playView = view;
        }

        public final void setCover(SimpleDraweeView simpleDraweeView) {
            this.cover = simpleDraweeView;
        }

        public final View getPlayView() {
            return this.playView;
        }

        public final void setLoadingView(View view) {
            this.loadingView = view;
        }

        public final View getLoadingView() {
            return this.loadingView;
        }

        public final RedVideoView getVideoView() {
            return this.videoView;
        }
    }

    public final ViewHolder viewHolder;
    /**
     * Optional outside observer, called last on each state change; when null, states are not
     * forwarded.
     */
    public RedVideoView.StatusListener listener;

    public final RenderView getVideoView() {
        return this.videoView;
    }

    /**
     * Binders return this for chaining; a view bound after setVideoData keeps its visibility until
     * the next state change.
     */
    public final VideoWidgetBinder bindPlayView(View view) {
        this.viewHolder.setPlayView(view);
        return this;
    }

    public final VideoWidgetBinder bindCover(SimpleDraweeView simpleDraweeView) {
        this.viewHolder.setCover(simpleDraweeView);
        return this;
    }

    public final VideoWidgetBinder bindLoadingView(View view) {
        this.viewHolder.setLoadingView(view);
        return this;
    }

    public VideoWidgetBinder(RedVideoView videoView2) {
        this.viewHolder = new ViewHolder(videoView2);
        this.videoView = videoView2;
        this.controller = videoView2.getVideoController();
        // Registered after the fields are assigned, since the callback reads both the holder and
        // videoView.
        registerStatusListener();
    }

    public final void setListener(RedVideoView.StatusListener statusListener) {
        this.listener = statusListener;
    }

    public final VideoConfig getController() {
        return this.controller;
    }

    public final void setVideoData(RedVideoData redVideoData) {
        PlayerLog.logInfo(this.tag, "setVideoData: " + redVideoData);
        // Data is rejected only when the URL is empty and the source list is null or empty; then
        // the error is logged and nothing else changes.
        if (TextUtils.isEmpty(redVideoData.getVideoUrl())) {
            Collection<?> sources = redVideoData.getSources();
            if (sources == null || sources.isEmpty()) {
                PlayerLog.logException(this.tag, "initVideoData failed: videoUrl or variableVideoList is empty", new Exception());
                return;
            }
        }
        this.controller.setVideoCachePath(redVideoData.getAuthorId());
        applyVideoData(redVideoData);
        // Preparation starts here only when the controller reports controls visible; otherwise the
        // data is set without preparing.
        if (this.controller.isControlsVisible()) {
            this.viewHolder.getVideoView().prepareIfNeeded();
        }
    }

    public final void applyVideoData(RedVideoData redVideoData) {
        // Resets the views for new data: the cover shows again, and canAutoStart picks which one
        // of loading or play view is visible.
        ImageView cover = this.viewHolder.getCover();
        if (cover != null) {
            cover.setVisibility(View.VISIBLE);
        }
        View loadingView = this.viewHolder.getLoadingView();
        if (loadingView != null) {
            loadingView.setVisibility(this.viewHolder.getVideoView().canAutoStart() ? View.VISIBLE : View.GONE);
        }
        View playView = this.viewHolder.getPlayView();
        if (playView != null) {
            playView.setVisibility(this.viewHolder.getVideoView().canAutoStart() ? View.GONE : View.VISIBLE);
        }
        this.viewHolder.getVideoView().setVideoData(redVideoData);
        SimpleDraweeView cover2 = this.viewHolder.getCover();
        if (cover2 != null) {
            // A ratio of zero or below becomes 0; e.g. 0.5625 is kept and -1 becomes 0.
            cover2.setAspectRatio(((float) redVideoData.getRatioWH()) > 0.0f ? redVideoData.getRatioWH() : 0.0f);
        }
        SimpleDraweeView cover3 = this.viewHolder.getCover();
        if (cover3 != null) {
            cover3.setImageURI(redVideoData.getCoverUrl());
        }
    }

    public final void fadeOutCover() {
        SimpleDraweeView cover = this.viewHolder.getCover();
        if (cover != null) {
            // Cancelling first stops any running fade, so the new one starts from the current
            // alpha.
            cover.animate().cancel();
            ViewPropertyAnimator alpha = cover.animate().alpha(0.0f);
            alpha.setListener(new CoverFadeListener(cover, this));
            alpha.setDuration(100);
            alpha.setStartDelay(40);
            alpha.start();
            // Set after start, so updateCover skips further fades until the listener clears it.
            this.coverHiding = true;
        }
    }

    public final void notifyListener(PlayerState playerState) {
        RedVideoView.StatusListener statusListener = this.listener;
        if (statusListener != null) {
            statusListener.onStateChanged(playerState);
        }
    }

    public final void updatePlayView(PlayerState playerState) {
        View playView = this.viewHolder.getPlayView();
        if (playView != null) {
            // Only these four states touch the play view; any other state leaves its visibility
            // unchanged.
            switch (playerState) {
                case STATE_RENDERING_START:
                case STATE_PLAYING:
                    playView.setVisibility(View.GONE);
                    return;
                case STATE_PAUSED:
                case STATE_ERROR:
                    playView.setVisibility(View.VISIBLE);
                    return;
                default:
                    return;
            }
        }
    }

    public final void updateLoadingView(PlayerState playerState) {
        // Loading shows while an auto-starting view is not yet ready, or on buffering start, and
        // the play view is hidden; updatePlayView runs next in the callback and can show it again
        // for a paused or error state.
        if ((!this.videoView.isReady() && this.viewHolder.getVideoView().canAutoStart()) || playerState == PlayerState.STATE_BUFFERING_START) {
            View loadingView = this.viewHolder.getLoadingView();
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
            View playView = this.viewHolder.getPlayView();
            if (playView != null) {
                playView.setVisibility(View.GONE);
                return;
            }
            return;
        }
        // All other cases hide only the loading view and leave the play view to updatePlayView.
        View loadingView2 = this.viewHolder.getLoadingView();
        if (loadingView2 != null) {
            loadingView2.setVisibility(View.GONE);
        }
    }

    public final void updateCover() {
        ImageView cover = this.viewHolder.getCover();
        if (cover != null) {
            PlayerLog.logInfo(this.tag, "videoView.isRendering(): " + this.videoView.isRendering() + ", isShown: " + cover.isShown() + ", isCoverHiding: " + this.coverHiding + ", videoView.isPrepared(): " + this.videoView.isReady());
            // Fades only when frames are rendering, the cover and its ancestors are visible, and
            // no fade is running; otherwise a player that is not ready forces the cover visible,
            // and a ready one leaves it as is.
            if (this.videoView.isRendering() && cover.isShown() && !this.coverHiding) {
                fadeOutCover();
            } else if (!this.videoView.isReady()) {
                cover.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void syncVolume() {
        // Acts only once the player is ready, and passes its attached state straight to setVolume.
        if (this.videoView.isReady()) {
            this.viewHolder.getVideoView().setVolume(this.videoView.isAttached());
        }
    }

    public final void registerStatusListener() {
        this.viewHolder.getVideoView().setVideoStatusListener(new RedVideoView.StatusListener() {
            @Override
            public void onStateChanged(PlayerState currentState) {
                PlayerLog.logInfo(tag, "onVideoStatusChanged: " + currentState + " isPrepared: " + getVideoView().isReady());
                updateCover();
                updateLoadingView(currentState);
                updatePlayView(currentState);
                syncVolume();
                notifyListener(currentState);
            }
        });
    }
}
