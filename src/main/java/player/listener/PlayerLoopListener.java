/*
 * Joins PlayerEventListener and BufferingListener with callbacks for loops, completion, pause,
 * seek, release, render start and data-source changes, so one implementation receives the player's
 * whole event stream. PlayerStatsListener instances are registered through addListener. As in the
 * parent interfaces, the nested helpers replace a timestamp that was left out with
 * System.currentTimeMillis() and reject a non-null handler. The callbacks here that have no
 * helper, such as onRenderStart, onTcpConnected and onPlayStateChanged, take no defaults and need
 * every argument.
 */
package player.listener;

import android.os.Bundle;

import app.player.core.PlayerStatsListener;
import app.player.util.PlayerState;
import app.video.source.VideoDataSource;

public interface PlayerLoopListener extends PlayerEventListener, BufferingListener {
    void addListener(PlayerStatsListener listener);

    void onDataSourceChanged(VideoDataSource videoDataSource);

    void onExtraInfo(Bundle bundle);

    void onLoopComplete(long value, long timestamp);

    void onLoopStarted(long timestamp);

    void onMediaInfo(PlayerStatsListener playerStatsListener);

    void onPauseCalled(long value, boolean flag, long timestamp);

    void onPlayComplete(long value, long timestamp);

    void onPlayStateChanged(long value, boolean flag);

    void onPlayerReallyReleaseCalled(long value, long timestamp);

    void onPlayerBuffering(long timestamp);

    void onTcpConnected(long count, long timestamp);

    void onRenderStart(PlayerState playerState, long value, long duration, long timestamp);

    void onSeekToCalled(long fromPosition, long toPosition, boolean flag, long timestamp);

    public static final class DefaultImpls {
        /**
         * Bit 2 replaces the timestamp and the first long is forwarded as given: value 3 with mask
         * 2 calls onLoopComplete(3, now).
         */
        public static void onLoopComplete$default(PlayerLoopListener playerLoopListener, long value, long timestamp, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 2) != 0) {
                    timestamp = System.currentTimeMillis();
                }
                playerLoopListener.onLoopComplete(value, timestamp);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onLoopComplete");
        }

        /**
         * Same layout as onLoopComplete, with bit 2 for the second argument.
         */
        public static void onPlayComplete$default(PlayerLoopListener playerLoopListener, long value, long timestamp, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 2) != 0) {
                    timestamp = System.currentTimeMillis();
                }
                playerLoopListener.onPlayComplete(value, timestamp);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPlayComplete");
        }

        /**
         * Three arguments, so bit 4 flags the timestamp. Value 200, flag true and mask 4 call
         * onPauseCalled(200, true, now).
         */
        public static void onPauseCalled$default(PlayerLoopListener playerLoopListener, long value, boolean flag, long timestamp, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 4) != 0) {
                    timestamp = System.currentTimeMillis();
                }
                playerLoopListener.onPauseCalled(value, flag, timestamp);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPauseCalled");
        }

        /**
         * Bit 2, as for the other two-argument callbacks here.
         */
        public static void onPlayerReallyReleaseCalled$default(PlayerLoopListener playerLoopListener, long value, long timestamp, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 2) != 0) {
                    timestamp = System.currentTimeMillis();
                }
                playerLoopListener.onPlayerReallyReleaseCalled(value, timestamp);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPlayerReallyReleaseCalled");
        }

        /**
         * The timestamp is the fourth argument, hence bit 8. Positions 1000 and 5000 with mask 8
         * become onSeekToCalled(1000, 5000, flag, now). The lower bits never give the positions or
         * the flag a default.
         */
        public static void onSeekToCalled$default(PlayerLoopListener playerLoopListener, long fromPosition, long toPosition, boolean flag, long timestamp, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 8) != 0) {
                    timestamp = System.currentTimeMillis();
                }
                playerLoopListener.onSeekToCalled(fromPosition, toPosition, flag, timestamp);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onSeekToCalled");
        }
    }
}
