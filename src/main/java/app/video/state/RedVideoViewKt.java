/*
 * Static helpers that take a RedVideoView as their first argument and forward each call to the
 * player returned by getPlayer. When getPlayer returns null, the getters fall back to speed 1.0,
 * position and duration 0, and not playing. Setters and commands then do nothing, and both observe
 * methods return an empty Observable. Nothing is cached, so every call reads the player again.
 */
package app.video.state;

import com.lorvodex.redplayer.v2.RedVideoView;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;

import app.player.session.PlayerSession;
import app.video.player.PlayerControls;

public final class RedVideoViewKt {

    public static final float getSpeed(@NotNull RedVideoView $this$speed) {
        PlayerControls player = $this$speed.getPlayer();
        // 1.0F is the neutral speed reported when no player is attached.
        return player != null ? player.getSpeed() : 1.0F;
    }

    public static final long getVideoPlayPosition(@NotNull RedVideoView $this$videoPlayPosition) {
        PlayerControls player = $this$videoPlayPosition.getPlayer();
        return player != null ? player.getCurrentPosition() : 0L;
    }

    public static final long getVideoDuration(@NotNull RedVideoView $this$videoDuration) {
        PlayerControls player = $this$videoDuration.getPlayer();
        return player != null ? player.getVideoDuration() : 0L;
    }

    public static final boolean isPlaying(@NotNull RedVideoView $this$isPlaying) {
        PlayerControls player = $this$isPlaying.getPlayer();
        return player != null ? player.isPlaying() : false;
    }

    public static final void setLoop(@NotNull RedVideoView $this$loop, boolean value) {
        PlayerControls player = $this$loop.getPlayer();
        if (player != null) {
            player.setLoop(value);
        }

    }

    public static final void setSpeed(@NotNull RedVideoView $this$speed, float value) {
        PlayerControls player = $this$speed.getPlayer();
        if (player != null) {
            player.setSpeed(value);
        }
    }

    public static final void mute(@NotNull RedVideoView $this$mute) {
        PlayerControls player = $this$mute.getPlayer();
        if (player != null) {
            player.mute();
        }
    }

    public static final void unMute(@NotNull RedVideoView $this$unMute) {
        PlayerControls player = $this$unMute.getPlayer();
        if (player != null) {
            player.prepareAsync();
        }

    }

    public static final void play(@NotNull RedVideoView $this$play) {
        PlayerControls player = $this$play.getPlayer();
        if (player != null) {
            player.start();
        }

    }

    public static final void pause(@NotNull RedVideoView $this$pause) {
        PlayerControls player = $this$pause.getPlayer();
        if (player != null) {
            player.pause();
        }

    }

    public static final void release(@NotNull RedVideoView $this$release) {
        PlayerControls player = $this$release.getPlayer();
        if (player != null) {
            player.release();
        }

    }

    /**
     * The time is passed unchanged; with no player, the request is dropped silently.
     */
    public static final void seekTo(@NotNull RedVideoView $this$seekTo, long time) {
        PlayerControls player = $this$seekTo.getPlayer();
        if (player != null) {
            player.seekTo(time);
        }

    }

    @NotNull
    public static final Observable<? super PlayerState> observeState(@NotNull RedVideoView $this$observeVideoPlayerState) {
        PlayerSession player = $this$observeVideoPlayerState.getPlayer();
        Observable observable;
        // Falls back to Observable.empty() both when there is no player and when the player hands
        // back null, so callers never receive null, only a stream that completes at once with no
        // items.
        if (player != null) {
            observable = player.observeState();
            if (observable != null) {
                return observable;
            }
        }

        observable = Observable.empty();
        return observable;
    }

    /**
     * Default-argument bridge: when bit 1 of mask is set, the caller left duration out and it
     * becomes -1; otherwise the passed value is kept. The marker is ignored. For example, mask 1
     * with duration 500 calls observePosition(view, -1).
     */
    public static Observable observePosition$default(RedVideoView view, long duration, int mask, Object marker) {
        if ((mask & 1) != 0) {
            duration = -1L;
        }

        return observePosition(view, duration);
    }

    @NotNull
    public static final Observable<Long> observePosition(@NotNull RedVideoView $this$observeVideoPlayerPosition, long duration) {
        PlayerSession player = $this$observeVideoPlayerPosition.getPlayer();
        Observable observable;
        if (player != null) {
            // The duration goes straight to observeSeek, with the same empty fallback as
            // observeState.
            observable = player.observeSeek(duration);
            if (observable != null) {
                return observable;
            }
        }

        observable = Observable.empty();
        return observable;
    }
}
