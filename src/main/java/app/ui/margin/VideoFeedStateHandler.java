/*
 * Adapts a visibility-driven playback controller for feed items. Pause and lifecycle events are
 * null-checked and then passed to the base controller. Window focus changes are only logged, and
 * scroll-state and visibility changes stop at their null checks.
 */
package app.ui.margin;

import android.os.PowerManager;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.lorvodex.redplayer.v2.RedVideoView;

import app.player.visibility.VisibilityPlaybackController;
import app.player.util.PlayerLog;

import kotlin.jvm.internal.Intrinsics;

public final class VideoFeedStateHandler extends VisibilityPlaybackController {
    private static final String TAG = "VideoFeedViewStateHandler";

    public VideoFeedStateHandler(View itemView,
                                 PowerManager powerManager) {
        super();
        // Throws at construction if itemView is null.
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
    }

    @Override
    public void pauseVideo(RedVideoView videoView) {
        Intrinsics.checkParameterIsNotNull(videoView, "videoView");
        super.pauseVideo(videoView);
    }

    @Override
    public void onScrollStateChanged(RedVideoView videoView, int newState) {
        // The base controller is not called here, so its scroll handling does not run for this
        // handler.
        Intrinsics.checkParameterIsNotNull(videoView, "videoView");
        // Scroll-state changes are ignored.
    }

    @Override
    public void onLifecycleEvent(RedVideoView videoView, Lifecycle.Event event) {
        Intrinsics.checkParameterIsNotNull(videoView, "videoView");
        Intrinsics.checkParameterIsNotNull(event, "event");
        super.onLifecycleEvent(videoView, event);
    }

    /**
     * Logs the new focus state under this class's tag without pausing or resuming; losing focus
     * logs the message text followed by false.
     */
    @Override
    public void onWindowFocusChanged(RedVideoView videoView, boolean hasFocus) {
        Intrinsics.checkParameterIsNotNull(videoView, "videoView");
        StringBuilder sb = new StringBuilder();
        sb.append("onWindowFocusChanged：");
        sb.append(hasFocus);
        PlayerLog.logInfo(TAG, sb.toString());
    }

    /**
     * Overrides the base reaction to visibility changes with nothing beyond the null check.
     */
    @Override
    public void onVisibilityChanged(RedVideoView videoView) {
        Intrinsics.checkParameterIsNotNull(videoView, "videoView");
    }
}
