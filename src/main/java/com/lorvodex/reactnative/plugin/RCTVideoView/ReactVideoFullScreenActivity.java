/*
 * Plays one video fullscreen for a React Native video view that is identified by an integer id
 * passed in the launch intent. onCreate reads the url, size and poster extras and binds them to
 * the layout's item view, registering the activity for player events and progress. Progress and
 * play-complete events are forwarded to the ReactVideoView registered under that id, which is
 * looked up afresh on each call and skipped when absent. onResume and onPause attach and detach
 * the activity as that view's fullscreen listener, and onDestroy notifies the view both before and
 * after the player is released.
 */
package com.lorvodex.reactnative.plugin.RCTVideoView;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.lorvodex.reactnative.R;
import com.lorvodex.redplayer.widget.RedBaseVideoWidget;
import com.lorvodex.xhstheme.arch.BaseActivity;

import java.util.HashMap;

import app.player.api.PlayerEventListener;
import app.player.api.PlayerInfoType;
import app.player.stats.model.QuadValue;
import app.reactnative.video.ReactVideoView;
import lib.base.tracker.hook.TrackerPageHook;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReactVideoFullScreenActivity extends BaseActivity implements ReactVideoView.FullscreenListener, PlayerEventListener, RedBaseVideoWidget.ProgressListener {
    static {
        new Companion(null);
    }

    /**
     * Created on first lookup; maps a view id to its found view and is emptied only by the clear
     * method.
     */
    public HashMap _$_findViewCache;
    /**
     * Stays -1 when the intent has no "extra_id"; that value is still used as a lookup key like
     * any other id.
     */
    public int videoId = -1;

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // findViewById results are stored even when null, but a null stored value fails this
        // check, so a missing view is searched for again on every call.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void onProgress(long current, long total) {
        if (ReactVideoView.getInstance(Integer.valueOf(this.videoId)) != null) {
            ReactVideoView.getInstance(Integer.valueOf(this.videoId)).sendProgress(current, total);
        }
    }

    @Override
    public void onPlayerEvent(PlayerInfoType playerInfoType, int code, QuadValue quadValue) {
        // Only play-complete events are forwarded; every other event type and code is ignored.
        if (playerInfoType == PlayerInfoType.INFO_PLAY_COMPLETE && ReactVideoView.getInstance(Integer.valueOf(this.videoId)) != null) {
            ReactVideoView.getInstance(Integer.valueOf(this.videoId)).onEnd();
        }
    }

    @Override
    public void onDismiss() {
        // A dismiss request from the React side just finishes the activity, and the resulting
        // onDestroy sends the dismissal notifications.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        String videoUrl;
        int videoWidth;
        int videoHeight;
        TrackerPageHook.inject(this);
        super.onCreate(bundle);
        // Read before bindVideo, so progress and event callbacks are routed to the right instance
        // from the start.
        this.videoId = getIntent().getIntExtra("extra_id", -1);
        setContentView(R.layout.xyreactnative_video_fullscreen_layout);
        hideSystemUi();
        // Each extra is read separately with a null check on the bundle: a missing url stays null,
        // missing width or height become 0, and a missing poster ends up as an empty string.
        Bundle extras = getIntent().getExtras();
        String posterUrl = null;
        if (extras != null) {
            videoUrl = extras.getString("video_url");
        } else {
            videoUrl = null;
        }
        Bundle extras2 = getIntent().getExtras();
        if (extras2 != null) {
            videoWidth = extras2.getInt("video_width");
        } else {
            videoWidth = 0;
        }
        Bundle extras3 = getIntent().getExtras();
        if (extras3 != null) {
            videoHeight = extras3.getInt("video_height");
        } else {
            videoHeight = 0;
        }
        Bundle extras4 = getIntent().getExtras();
        if (extras4 != null) {
            posterUrl = extras4.getString("video_poster");
        }
        if (posterUrl == null) {
            posterUrl = "";
        }
        // Casts without a check, so the layout's videoView must be a ReactVideoItemView.
        ReactVideoItemView videoView = (ReactVideoItemView) _$_findCachedViewById(R.id.videoView);
        videoView.setPlayerInfoListener(this);
        videoView.setProgressListener(this);
        videoView.bindVideo(this, videoUrl, posterUrl, videoWidth, videoHeight);
    }

    @Override
    public void onDestroy() {
        // The will-dismiss notice goes out before the player is released, and the dismissed notice
        // goes out after it.
        if (ReactVideoView.getInstance(Integer.valueOf(this.videoId)) != null) {
            ReactVideoView.getInstance(Integer.valueOf(this.videoId)).onFullscreenWillDismiss();
        }
        super.onDestroy();
        ReactVideoItemView reactVideoItemView = (ReactVideoItemView) _$_findCachedViewById(R.id.videoView);
        if (reactVideoItemView != null) {
            reactVideoItemView.releasePlayer();
        }
        if (ReactVideoView.getInstance(Integer.valueOf(this.videoId)) != null) {
            ReactVideoView.getInstance(Integer.valueOf(this.videoId)).onFullscreenDismissed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ReactVideoView.getInstance(Integer.valueOf(this.videoId)) != null) {
            // While paused the activity is detached, so dismiss requests reach it only between
            // onResume and onPause.
            ReactVideoView.getInstance(Integer.valueOf(this.videoId)).setFullscreenListener(null);
        }
        ((ReactVideoItemView) _$_findCachedViewById(R.id.videoView)).noop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ReactVideoView.getInstance(Integer.valueOf(this.videoId)) != null) {
            ReactVideoView.getInstance(Integer.valueOf(this.videoId)).setFullscreenListener(this);
        }
        ((ReactVideoItemView) _$_findCachedViewById(R.id.videoView)).updatePlayIcon();
    }

    // Hides the navigation bar (8 below API 19; immersive, hide-navigation and fullscreen flags from API 19)
    public final void hideSystemUi() {
        // True only for API 11 or lower, or for 19 and up. For example, API 16 fails both tests
        // and gets flag 8 below, and API 10 passes the outer test but fails the inner one, so it
        // returns with no change.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB || Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = getWindow();
                View decorView = window.getDecorView();
                // IMMERSIVE keeps the status and navigation bars hidden while the user touches the
                // screen, until they swipe in from an edge.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                return;
            }
            return;
        }
        Window window2 = getWindow();
        View decorView2 = window2.getDecorView();
        decorView2.setSystemUiVisibility(8);
    }
}
