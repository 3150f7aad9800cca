/*
 * Receives a player's events, such as buffering, loading, position and progress, rendering, seeks,
 * size and stream info, retries, release and pool release. rewriteUrl is the one hook that returns
 * a value. DefaultImpls supplies default-argument forms of onPlayerObtained and
 * onTryReleaseFromPool.
 */
package app.video.player;

import android.os.Bundle;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.PlayerEvent;

public interface PlayerCallback {

    public final class DefaultImpls {
        /**
         * When bit 1 of mask is set, reused is replaced by false before delegating. A non-null
         * marker always throws UnsupportedOperationException.
         */
        public static void onPlayerObtained(PlayerCallback playerCallback, boolean reused, int mask, Object marker) {
            if (marker == null) {
                if ((mask & 1) != 0) {
                    reused = false;
                }
                playerCallback.onPlayerObtained(reused);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPlayerObtained");
        }

        /**
         * Only bit 4 of mask is honoured: when it is set, timestamp becomes
         * System.currentTimeMillis(), and position and duration pass through unchanged. For
         * example, mask 4 with timestamp 0 delegates with the current wall-clock time. A non-null
         * marker throws.
         */
        public static void onTryReleaseFromPool(PlayerCallback playerCallback, long position, long duration, long timestamp, int mask, Object marker) {
            if (marker == null) {
                if ((mask & 4) != 0) {
                    timestamp = System.currentTimeMillis();
                }
                playerCallback.onTryReleaseFromPool(position, duration, timestamp);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onTryReleaseFromPool");
        }
    }

    /**
     * The only callback that returns a value: it maps a URL and an int type to a String.
     */
    String rewriteUrl(String url, int type);

    void onBufferingUpdate(int percent);

    void onInfo(IMediaPlayer mediaPlayer, int what, int extra, PlayerEvent playerEvent);

    void onLoadingChanged(boolean loading, long position, long duration, long timestamp);

    void onNativeInvoke(int what, Bundle args);

    void onPlaybackStateChanged(boolean playing, long position, long duration);

    void onPlayerObtained(boolean reused);

    void onPositionChanged(long position);

    void onProgress(long position, long duration);

    void onRenderUpdate(long position, long duration, long timestamp, boolean rendering);

    void onReleased();

    void onRetry();

    void onSeekComplete(long position);

    void onSeekStateChanged(long position, boolean seeking);

    void onStarted();

    void onStreamInfo(String format, int width, int height);

    void onTryReleaseFromPool(long position, long duration, long timestamp);

    void onVideoSizeChanged(int width, int height);
}
