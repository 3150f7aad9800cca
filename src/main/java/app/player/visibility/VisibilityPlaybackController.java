/*
 * Turns view events into player calls, depending on whether the video view is at least 80% visible
 * along both axes. Gaining focus, reaching scroll state 0 or becoming visible while mostly visible
 * calls isBuffering on the player. Losing focus, other scroll states, hiding, ON_STOP and
 * pauseVideo call isStalled, and only ON_DESTROY calls release. Each handler makes no player call
 * when the view has no player, and the boolean results are not used.
 */
package app.player.visibility;

import androidx.lifecycle.Lifecycle;

import com.lorvodex.redplayer.v2.RedVideoView;

import app.video.player.PlayerControls;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class VisibilityPlaybackController implements PlaybackPolicy {
    public static final Companion Companion = new Companion(null);

    @Override
    public void onWindowFocusChanged(RedVideoView videoView, boolean hasFocus) {
        Intrinsics.checkParameterIsNotNull(videoView, "videoView");
        PlayerControls player = videoView.getPlayer();
        if (player != null) {
            // Focus alone is not enough: a focused view below 80% visibility still takes the
            // isStalled branch.
            if (hasFocus && Companion.isMostlyVisible(videoView)) {
                player.isBuffering();
            } else {
                player.isStalled();
            }
        }
    }

    @Override
    public void onLifecycleEvent(RedVideoView redVideoView, Lifecycle.Event event) {
        Intrinsics.checkParameterIsNotNull(redVideoView, "videoView");
        Intrinsics.checkParameterIsNotNull(event, "event");
        PlayerControls player = redVideoView.getPlayer();
        if (player != null) {
            // Lifecycle events other than ON_STOP and ON_DESTROY make no call.
            if (event != Lifecycle.Event.ON_STOP) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    player.release();
                }
            } else {
                player.isStalled();
            }
        }
    }

    @Override
    public void onScrollStateChanged(RedVideoView redVideoView, int newState) {
        Intrinsics.checkParameterIsNotNull(redVideoView, "videoView");
        PlayerControls player = redVideoView.getPlayer();
        if (player != null) {
            // Any scroll state other than 0 calls isStalled, whatever the visibility.
            if (newState == 0 && Companion.isMostlyVisible(redVideoView)) {
                player.isBuffering();
            } else {
                player.isStalled();
            }
        }
    }

    @Override
    public void pauseVideo(RedVideoView redVideoView) {
        Intrinsics.checkParameterIsNotNull(redVideoView, "videoView");
        PlayerControls player = redVideoView.getPlayer();
        if (player != null) {
            player.isStalled();
        }
    }

    @Override
    public void onVisibilityChanged(RedVideoView videoView) {
        Intrinsics.checkParameterIsNotNull(videoView, "videoView");
        if (Companion.isMostlyVisible(videoView)) {
            PlayerControls player = videoView.getPlayer();
            if (player != null) {
                player.isBuffering();
            }
        } else {
            PlayerControls player2 = videoView.getPlayer();
            if (player2 != null) {
                player2.isStalled();
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isMostlyVisible(RedVideoView redVideoView) {
            Intrinsics.checkParameterIsNotNull(redVideoView, "videoView");
            // Both axes must pass: 90% vertical with 70% horizontal returns false, and the
            // horizontal check runs only if the vertical one passes.
            return ViewVisibilityKt.isVerticalVisualPctAtLeast(redVideoView, 0.8f) && ViewVisibilityKt.isHorizontalVisualPctAtLeast(redVideoView, 0.8f);
        }
    }
}
