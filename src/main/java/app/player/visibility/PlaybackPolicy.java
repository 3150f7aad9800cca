/*
 * Receives a video view's lifecycle, scroll, visibility and window-focus events, plus direct pause
 * requests, and decides how that view's player reacts to each.
 */
package app.player.visibility;

import androidx.lifecycle.Lifecycle;

import com.lorvodex.redplayer.v2.RedVideoView;

public interface PlaybackPolicy {
    void onLifecycleEvent(RedVideoView redVideoView, Lifecycle.Event event);

    void onScrollStateChanged(RedVideoView redVideoView, int newState);

    void onVisibilityChanged(RedVideoView redVideoView);

    void onWindowFocusChanged(RedVideoView redVideoView, boolean hasFocus);

    void pauseVideo(RedVideoView redVideoView);
}
