/*
 * Feed-list video widget built on the base widget. It adds a volume pill with remaining-time text
 * and a full-screen button, and routes taps: a single tap pauses or rewinds, and a double tap goes
 * to a ClickListener. The Wi-Fi state at bind time sets the controller's pause-on-background flag.
 * That flag then chooses between the base spinner and play-button logic and a simpler mode in
 * which the spinner is hidden and the play button stays shown. The volume pill's visibility
 * follows readiness and the preload setting, and progress ticks refresh the remaining time only
 * while the pill is shown.
 */
package com.lorvodex.redplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvodex.redplayer.demo.activity.FullVideoActivity;
import com.lorvodex.redplayer.lib.R;
import com.lorvodex.redplayer.manager.RedVideoView;
import com.lorvodex.redplayer.model.RedVideoData;

import java.util.HashMap;

import app.net.conn.NetworkConnManager;
import app.player.core.VideoConfig;
import app.player.core.VideoPlayerManager;
import app.player.util.PlayerState;
import app.player.util.TimeFormatter;
import app.player.util.VideoPlayerUtils;
import video.widget.PrepareStateSwitchMap;
import app.utils.view.ViewUtils2;

public class RedFeedVideoWidget extends RedBaseVideoWidget {
    public ClickListener clickListener;
    /**
     * This field has no initializer, so the map created while the base constructor calls
     * findViewCached is not reset when this class's fields are initialized.
     */
    public HashMap feedViewCache;

    public interface ClickListener {
        void onClick();
    }

    @Override
    public int getLayoutId() {
        return R.layout.rp_feed_video_widget;
    }

    public RedFeedVideoWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final ClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(ClickListener listener) {
        this.clickListener = listener;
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
    public RedVideoView getVideoView() {
        return (RedVideoView) findViewCached(R.id.videoView);
    }

    @Override
    public View getVideoProgressView() {
        return (LottieAnimationView) findViewCached(R.id.progressView);
    }

    public final View getVideoVolumeView() {
        return (LinearLayout) findViewCached(R.id.volumeLayout);
    }

    /**
     * Uses this class's own map instead of the base cache. A null lookup result is stored and
     * reads as a miss, so that id is retried on the next call.
     */
    @Override
    public View findViewCached(int id) {
        if (this.feedViewCache == null) {
            this.feedViewCache = new HashMap();
        }
        View view = (View) this.feedViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        view = findViewById(id);
        this.feedViewCache.put(Integer.valueOf(id), view);
        return view;
    }

    /**
     * A double tap notifies the ClickListener if one is set; otherwise nothing happens.
     */
    @Override
    public void onDoubleTap(MotionEvent motionEvent) {
        ClickListener listener = this.clickListener;
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void onSingleTap(MotionEvent motionEvent) {
        if (isPlaying()) {
            pause();
            return;
        }
        rewind();
    }

    @Override
    public void onProgress2(long current, long total) {
        updateRemainingTime();
    }

    @Override
    public void bindVideoData(RedVideoData redVideoData) {
        // The controller flags are set before the base bind, so they are already in place when the
        // data reaches the video view.
        boolean isWifi = NetworkConnManager.instance.isWifi();
        VideoConfig videoController = getVideoController();
        videoController.setPauseOnBackground(isWifi);
        videoController.setCacheEnabled(true);
        super.bindVideoData(redVideoData);
        // After the base bind, the spinner and play button are set from the flag as opposites. On
        // Wi-Fi the spinner shows and the play button hides; otherwise it is the reverse. This
        // runs even if the base bind rejected the data.
        View videoProgressView = getVideoProgressView();
        int playButtonVisibility = View.VISIBLE;
        videoProgressView.setVisibility(getVideoController().isPauseOnBackground() ? View.VISIBLE : View.GONE);
        ImageView imageView = (ImageView) findViewCached(R.id.videoPlayBtn);
        if (getVideoController().isPauseOnBackground()) {
            playButtonVisibility = View.GONE;
        }
        imageView.setVisibility(playButtonVisibility);
    }

    @Override
    public void onStateChanged(PlayerState playerState) {
        resumeIfPrepared(playerState);
        updateRemainingTime();
    }

    @Override
    public void updateCoverForState(PlayerState playerState) {
        // With the flag off, the play button is always shown, whatever the state.
        if (getVideoController().isPauseOnBackground()) {
            super.updateCoverForState(playerState);
            return;
        }
        ImageView imageView = (ImageView) findViewCached(R.id.videoPlayBtn);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void renderCover(RedVideoData redVideoData) {
        VideoPlayerUtils.Companion.updateVideoLayout(this, redVideoData.getMineZo(), redVideoData.getRatioWH());
    }

    @Override
    public void updateProgressVisibility(PlayerState playerState) {
        // With the flag off, the spinner is always hidden and the play button shown.
        if (getVideoController().isPauseOnBackground()) {
            super.updateProgressVisibility(playerState);
            return;
        }
        ViewUtils2.hide(getVideoProgressView());
        ViewUtils2.show(getVideoPlayView());
    }

    @Override
    public void resumeIfPrepared(PlayerState playerState) {
        super.resumeIfPrepared(playerState);
        // The volume pill is hidden until the player is ready. Once ready, it is always shown when
        // preload is disabled. When preload is enabled, it is shown only for the states the switch
        // map sends to 1 to 3.
        if (!isReady()) {
            LinearLayout linearLayout = (LinearLayout) findViewCached(R.id.volumeLayout);
            linearLayout.setVisibility(View.GONE);
        } else if (isAttached()) {
            LinearLayout linearLayout;
            switch (PrepareStateSwitchMap.$EnumSwitchMapping$0[playerState.ordinal()]) {
                case 1:
                case 2:
                case 3:
                    linearLayout = (LinearLayout) findViewCached(R.id.volumeLayout);
                    linearLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    linearLayout = (LinearLayout) findViewCached(R.id.volumeLayout);
                    linearLayout.setVisibility(View.GONE);
                    break;
            }
        } else {
            LinearLayout linearLayout = (LinearLayout) findViewCached(R.id.volumeLayout);
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ties isAttached to the global preload setting, so the base syncVolume turns sound on only
     * while preload is enabled.
     */
    @Override
    public boolean isAttached() {
        return VideoPlayerManager.INSTANCE.isPreloadEnabled();
    }

    @Override
    public void initListeners() {
        // After the base listeners are installed, the volume pill is wired to toggleVolume and the
        // full-view button to openFullScreen.
        super.initListeners();
        ((LinearLayout) findViewCached(R.id.volumeLayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                toggleVolume();
            }
        });
        ((ImageView) findViewCached(R.id.gotoFullView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                openFullScreen();
            }
        });
    }

    @Override
    public void setVolume(boolean volumeOn) {
        // Keeps the volume icon in step with the value just applied to the video view.
        super.setVolume(volumeOn);
        ((ImageView) findViewCached(R.id.volumeImage)).setImageResource(volumeOn ? R.drawable.rp_btn_volume_on : R.drawable.rp_btn_volume_off);
    }

    /**
     * Starts the full-screen activity with the bound data and the current playback position.
     */
    public final void openFullScreen() {
        FullVideoActivity.Companion companion = FullVideoActivity.Companion;
        Context context = getContext();
        companion.start(context, getVideoData(), getCurrentPosition());
    }

    public final void updateRemainingTime() {
        // Updates only while the player is ready and the volume pill is not gone.
        if (isReady()) {
            LinearLayout linearLayout = (LinearLayout) findViewCached(R.id.volumeLayout);
            if (View.GONE != linearLayout.getVisibility()) {
                // Remaining time in seconds, shown as minutes and seconds
                long duration = (getDuration() - getCurrentPosition()) / 1000;
                long secondsPerMinute = (long) 60;
                long minutes = duration / secondsPerMinute;
                TextView textView = (TextView) findViewCached(R.id.timeText);
                textView.setText(TimeFormatter.Companion.formatMinutesSeconds(minutes % secondsPerMinute, duration % secondsPerMinute));
            }
        }
    }
}
