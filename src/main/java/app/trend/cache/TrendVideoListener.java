/*
 * Playback controller for trend videos that pauses the player whenever the scroll state changes to
 * a nonzero value. Visibility and window-focus changes only get a null check.
 */
package app.trend.cache;

import android.annotation.SuppressLint;

import app.player.visibility.VisibilityPlaybackController;
import app.video.player.PlayerControls;

import com.lorvodex.redplayer.v2.RedVideoView;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * Trend video listener; acts on the player once the list scroll state leaves idle.
 */
@SuppressLint("CodeCommentClass")
public final class TrendVideoListener extends VisibilityPlaybackController{

    @Override
    public void onScrollStateChanged(@NotNull RedVideoView videoView, int newState) {
        Intrinsics.checkParameterIsNotNull(videoView, "videoView");
        PlayerControls player = videoView.getPlayer();
        // Any nonzero state, such as 1 or 2, pauses playback. State 0 leaves playback as it is,
        // nothing here resumes it, and a view without a player is skipped.
        if (player != null && newState != 0) {
            player.pause();
        }

    }

    @Override
    public void onVisibilityChanged(@NotNull RedVideoView videoView) {
        Intrinsics.checkParameterIsNotNull(videoView, "videoView");
    }

    @Override
    public void onWindowFocusChanged(@NotNull RedVideoView videoView, boolean hasWindowFocus) {
        Intrinsics.checkParameterIsNotNull(videoView, "videoView");
    }
}
