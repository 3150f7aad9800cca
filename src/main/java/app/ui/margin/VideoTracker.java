/*
 * Collects playback timings for one feed video and reports play, progress, end-position and stop
 * events to two optional sinks: a vote item callback and a note-click tracker. The setters store
 * the start time, played time, paused position and fallback position, and reset zeroes all four
 * between videos. Times are kept in milliseconds and converted to seconds in each report. Either
 * sink may be null and is then skipped.
 */
package app.ui.margin;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.videofeed.vote.action.VoteItemCallback;
import app.player.util.PlayerFeatureFlags;
import app.player.util.PlayerLog;

import kotlin.jvm.internal.Intrinsics;

public final class VideoTracker {
    public final VoteItemCallback listener;
    public final app.minezo.noteclick.VideoTracker feedTracker;
    public long startTime;
    public long playedTime;
    public long pausedPosition;
    public long fallbackPosition;

    public VideoTracker(VoteItemCallback listener,
                                app.minezo.noteclick.VideoTracker feedTracker) {
        this.listener = listener;
        this.feedTracker = feedTracker;
    }

    /**
     * Subtracts the paused position from the start time, using the fallback position when no pause
     * was recorded; start 10000, paused 0 and fallback 4000 give 6000.
     */
    public final long getWatchDuration() {
        long base = startTime;
        long used = pausedPosition == 0 ? fallbackPosition : pausedPosition;
        return base - used;
    }

    public final void trackDanmaku(int index, master.flame.danmaku.danmaku.model.BaseDanmaku danmaku) {
        Intrinsics.checkParameterIsNotNull(danmaku, "danmaku");
        VoteItemCallback localListener = listener;
        if (localListener != null) {
            localListener.onActionChanged(index, danmaku);
        }
    }

    public final void trackPlayState(int index, boolean isPlaying) {
        VoteItemCallback localListener = listener;
        if (localListener != null) {
            localListener.onVisibilityChanged(index, isPlaying);
        }
    }

    public final void setStartTime(long time) {
        startTime = time;
    }

    public final void setFallbackPosition(long position) {
        fallbackPosition = position;
    }

    public final void setPlayedTime(long playTime) {
        playedTime = playTime;
    }

    public final void setPausedPosition(long position) {
        pausedPosition = position;
    }

    /**
     * Returns early with an error log when both played time and current position are zero. A null
     * listener is logged, but the note tracker still receives the stop event. Duration is
     * truncated to whole seconds, so 15999 ms becomes 15.
     */
    public final void trackStop(long currentPosition, long duration, int index, NoteFeed item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        if (playedTime == 0L && currentPosition == 0L) {
            PlayerLog.logError("RedVideo_video_track_stop\ud83c\udd7f\ufe0f\ufe0f", "startTime && videoPosition is 0");
            return;
        }

        if (listener == null) {
            PlayerLog.logError("RedVideo_video_track_stop\ud83c\udd7f\ufe0f\ufe0f", "VideoTrackerV2 listener is 0");
        }

        VoteItemCallback playerListener = listener;
        if (playerListener != null) {
            playerListener.onScaleChanged(
                    playedTime / 1000f,
                    currentPosition / 1000f,
                    (int) (duration / 1000),
                    index
            );
        }

        app.minezo.noteclick.VideoTracker noteTracker = feedTracker;
        if (noteTracker != null) {
            noteTracker.trackStop(item.getId(), playedTime / 1000f, currentPosition / 1000f, (int) (duration / 1000));
        }
    }

    /**
     * The position is sent in whole seconds to both sinks. The item is not null-checked here;
     * trackProgress checks it before calling.
     */
    public final void trackPosition(long position, NoteFeed item, int index) {
        VoteItemCallback localListener = listener;
        if (localListener != null) {
            localListener.onSeekTo((int) (position / 1000), index);
        }
        app.minezo.noteclick.VideoTracker noteTracker = feedTracker;
        if (noteTracker != null) {
            noteTracker.trackEnd(item.getId(), (int) (position / 1000));
        }
    }

    /**
     * With the end filter on, reports only when both values are positive and position minus
     * duration is under 2000 ms; position 59000 and duration 60000 give -1000, which is reported.
     * With the flag off, every call reports.
     */
    public final void trackProgress(long position, NoteFeed item, long duration, int index) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        if (PlayerFeatureFlags.INSTANCE.isEndFilterEnabled()) {
            if (duration > 0 && position > 0 && position - duration < 2000) {
                trackPosition(position, item, index);
            }
        } else {
            trackPosition(position, item, index);
        }
    }
    public final void reset() {
        startTime = 0;
        playedTime = 0;
        pausedPosition = 0;
        fallbackPosition = 0;
    }

    /**
     * Reports only when the watch duration is not negative. Each use recomputes it as fractional
     * seconds, so 6000 ms gives 6.0, while the position is truncated to whole seconds.
     */
    public final void trackPlayTime(long position, NoteFeed item, int index) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        if (getWatchDuration() >= 0) {
            VoteItemCallback localListener = listener;
            if (localListener != null) {
                localListener.onVideoProgress(
                        (double) (getWatchDuration() / 1000.0),
                        (int) (position / 1000),
                        startTime,
                        index
                );
            }
            app.minezo.noteclick.VideoTracker noteTracker = feedTracker;
            if (noteTracker != null) {
                noteTracker.trackStart(item.getId(), (double) (getWatchDuration() / 1000.0), (int) (position / 1000), startTime);
            }
        }
    }
}
