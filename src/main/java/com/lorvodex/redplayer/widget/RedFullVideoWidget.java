/*
 * Full-screen video widget built on the base widget. It uses its own layout and view cache and
 * sizes itself from the video's width-to-height ratio. It treats itself as always attached, so
 * sound is turned on once the player is ready. Its progress and state hooks are empty, so only the
 * base status handling runs.
 */
package com.lorvodex.redplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvodex.redplayer.lib.R;
import com.lorvodex.redplayer.manager.RedVideoView;
import com.lorvodex.redplayer.model.RedVideoData;

import java.util.HashMap;

import app.player.util.PlayerState;
import app.player.util.VideoPlayerUtils;

public final class RedFullVideoWidget extends RedBaseVideoWidget {
    /**
     * This field has no initializer, so the map filled during the base constructor's view lookups
     * is kept.
     */
    public HashMap fullViewCache;

    @Override
    public int getLayoutId() {
        return R.layout.rp_full_video_widget;
    }

    public RedFullVideoWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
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

    @Override
    public View findViewCached(int id) {
        if (this.fullViewCache == null) {
            this.fullViewCache = new HashMap();
        }
        View view = (View) this.fullViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        view = findViewById(id);
        this.fullViewCache.put(Integer.valueOf(id), view);
        return view;
    }

    @Override
    public void onSingleTap(MotionEvent motionEvent) {
        if (isPlaying()) {
            pause();
        } else {
            rewind();
        }
    }

    /**
     * Always true, so the base syncVolume turns sound on whenever the player becomes ready.
     */
    @Override
    public boolean isAttached() {
        return true;
    }

    @Override
    public void onProgress2(long current, long total) {
    }

    @Override
    public void renderCover(RedVideoData redVideoData) {
        // Sizes the widget from the ratio alone, unlike the feed widget's layout update, which
        // also passes getMineZo.
        VideoPlayerUtils.Companion.setViewGroupRatio(this, redVideoData.getRatioWH());
    }

    @Override
    public void onStateChanged(PlayerState playerState) {
    }
}
