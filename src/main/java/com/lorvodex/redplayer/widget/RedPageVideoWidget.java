/*
 * Video widget for a page-style player that fills the base widget's hooks with views from its own
 * layout and relays player and gesture events to two optional listeners. Every view getter goes
 * through findCachedViewById, so each view is looked up once and then kept in viewCache. Player
 * state changes arrive in onStateChanged, which fires one of the loading, pause or generic state
 * callbacks, then adds duration, release and buffering callbacks for the states that match.
 * Gestures go to ClickListener. Either listener may be null, and every call checks for that before
 * invoking it.
 */
package com.lorvodex.redplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvodex.redplayer.lib.R;
import com.lorvodex.redplayer.manager.RedVideoView;
import com.lorvodex.redplayer.model.RedVideoData;

import java.util.HashMap;

import app.player.core.VideoConfig;
import app.player.core.VideoPlayRecord;
import app.player.core.VideoPlayerManager;
import app.player.util.PlayerState;

public class RedPageVideoWidget extends RedBaseVideoWidget {

    /**
     * Map from view id to view, created on first lookup; it is a raw type, so ids are stored as
     * autoboxed Integer keys.
     */
    public HashMap viewCache;

    public VideoStatusChangedListener videoStatusChangedListener;

    public ClickListener clickListener;

    @Override
    public void onProgress2(long currentPosition, long duration) {
    }

    @Override
    public void setVolume(boolean enabled) {
        super.setVolume(enabled);
        // Any volume change sets the manager's global preload flag to true, and isAttached later
        // reads that same flag.
        VideoPlayerManager.INSTANCE.setPreloadEnabled(true);
    }

    /**
     * Returns the view for an id and calls findViewById only on a cache miss. A null result is
     * stored too, but get then returns null again, so an id with no view is searched on every
     * call.
     */
    public View findCachedViewById(int resourceId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(resourceId);
        if (view == null) {
            view = findViewById(resourceId);
            this.viewCache.put(resourceId, view);
        }
        return view;
    }

    @Override
    public void onDoubleTap(MotionEvent motionEvent) {
        ClickListener listener = this.clickListener;
        if (listener != null) {
            listener.onDoubleTap(motionEvent);
        }
    }

    @Override
    public void bindVideoData(RedVideoData redVideoData) {
        // Background pausing and caching are set on the controller before the base class binds the
        // data. setupVideoData binds the same way but leaves caching unchanged.
        VideoConfig videoConfig = getVideoController();
        videoConfig.setPauseOnBackground(true);
        videoConfig.setCacheEnabled(true);
        super.bindVideoData(redVideoData);
    }

    @Override
    public void onStateChanged(PlayerState playerState) {
        // The loading branch takes priority. It fires on buffering start, or while the widget is
        // not ready and the video view can auto start. So a pause reported in that window gives
        // onLoading, not onPause.
        if ((!isReady() && ((RedVideoView) findCachedViewById(R.id.videoView)).canAutoStart()) || playerState == PlayerState.STATE_BUFFERING_START) {
            VideoStatusChangedListener listener = this.videoStatusChangedListener;
            if (listener != null) {
                listener.onLoading();
            }
        } else if (playerState == PlayerState.STATE_PAUSED) {
            VideoStatusChangedListener listener = this.videoStatusChangedListener;
            if (listener != null) {
                listener.onPause();
            }
        } else {
            VideoStatusChangedListener listener = this.videoStatusChangedListener;
            if (listener != null) {
                listener.onStateChanged(playerState);
            }
        }
        // These checks run after the branch above, so one state can fire two callbacks. For
        // example, STATE_BUFFERING_START gives onLoading and then onBufferingChanged, and
        // STATE_PREPARED gives onStateChanged (or onLoading) and then onDuration with
        // getDuration().
        if (playerState == PlayerState.STATE_PREPARED && this.videoStatusChangedListener != null) {
            VideoStatusChangedListener listener = this.videoStatusChangedListener;
            if (listener != null) {
                listener.onDuration(getDuration());
            }
        }
        if (playerState == PlayerState.STATE_RELEASED && this.videoStatusChangedListener != null) {
            VideoStatusChangedListener listener = this.videoStatusChangedListener;
            if (listener != null) {
                // The play record is read from the video view's track manager at release time and
                // passed along with the duration.
                listener.onReleased(getPlayerTrackModel(), getDuration());
            }
        }
        if ((playerState == PlayerState.STATE_BUFFERING_START || playerState == PlayerState.STATE_BUFFERING_END) && this.videoStatusChangedListener != null) {
            VideoStatusChangedListener listener = this.videoStatusChangedListener;
            if (listener != null) {
                listener.onBufferingChanged(playerState);
            }
        }
    }

    @Override
    public void onTapUp(MotionEvent motionEvent) {
        ClickListener listener = this.clickListener;
        if (listener != null) {
            listener.onLongPress(motionEvent);
        }
    }

    @Override
    public void onMultiTap(MotionEvent motionEvent) {
        ClickListener listener = this.clickListener;
        if (listener != null) {
            listener.onMultiTap(motionEvent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.rp_page_video_widget;
    }

    @Override
    public SimpleDraweeView getVideoCoverView() {
        return (SimpleDraweeView) findCachedViewById(R.id.videoCover);
    }

    @Override
    public RedVideoView getVideoView() {
        return (RedVideoView) findCachedViewById(R.id.videoView);
    }

    @Override
    public View getVideoPlayView() {
        // The cast requires the view with this id to be an ImageView; otherwise a
        // ClassCastException is thrown.
        return (ImageView) findCachedViewById(R.id.videoPlayBtn);
    }

    @Override
    public View getVideoProgressView() {
        // This layout supplies no progress view.
        return null;
    }

    public final ClickListener getClickListener() {
        return this.clickListener;
    }

    public final VideoStatusChangedListener getVideoStatusChangedListener() {
        return this.videoStatusChangedListener;
    }

    public final void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public final void setVideoStatusChangedListener(VideoStatusChangedListener listener) {
        this.videoStatusChangedListener = listener;
    }

    @Override
    public void onSingleTap(MotionEvent motionEvent) {
        ClickListener listener = this.clickListener;
        if (listener != null) {
            listener.onSingleTap(motionEvent);
        }
    }

    /**
     * 监听视频状态的变化，如果业务方愿意实现则监听这些变化，不愿意实现则完全忽略
     */
    public interface VideoStatusChangedListener {

        /**
         * Static no-op bodies for onDuration and onReleased. Each takes the listener as its first
         * argument, so an implementer can delegate to them.
         */
        final class DefaultImpls {
            public static void onDurationDefault(VideoStatusChangedListener videoStatusChangedListener, long duration) {
            }

            public static void onReleasedDefault(VideoStatusChangedListener videoStatusChangedListener, VideoPlayRecord videoPlayRecord, long duration) {
            }
        }

        void onBufferingChanged(PlayerState playerState);

        void onDuration(long duration);

        void onLoading();

        void onPause();

        void onReleased(VideoPlayRecord videoPlayRecord, long duration);

        void onStateChanged(PlayerState playerState);
    }

    public final VideoPlayRecord getPlayerTrackModel() {
        // The chain depends on getVideoView() finding the video view in the layout; if it returns
        // null, this call throws.
        return getVideoView().getTrackManager().getPlayRecord();
    }

    @Override
    public void renderCover(RedVideoData redVideoData) {
    }

    public final void setupVideoData(RedVideoData redVideoData) {
        // Unlike bindVideoData, this sets only background pausing and calls the base binding
        // directly, skipping this class's override.
        getVideoController().setPauseOnBackground(true);
        super.bindVideoData(redVideoData);
    }

    @Override
    public boolean isAttached() {
        // Reports the manager's global preload flag, not any state held by this widget.
        return VideoPlayerManager.INSTANCE.isPreloadEnabled();
    }

    public RedPageVideoWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public interface ClickListener {
        void onDoubleTap(MotionEvent motionEvent);

        void onLongPress(MotionEvent motionEvent);

        void onSingleTap(MotionEvent motionEvent);

        void onMultiTap(MotionEvent motionEvent);
    }
}
