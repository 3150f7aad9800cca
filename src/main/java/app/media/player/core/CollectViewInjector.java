package app.media.player.core;

import com.lorvodex.redplayer.model.RedVideoData;

import java.util.ArrayList;
import java.util.List;

import app.player.core.PlayerStatsListener;
import app.player.core.VideoPlayRecord;

/**
 * Playback tracking of one video view: the play record of the bound video (start, pauses, stops, play time) and
 * the frame-rate samples the view takes while it plays.
 */
public final class CollectViewInjector {
    private final List<Float> decodeFpsList = new ArrayList<>();
    private final List<Float> outputFpsList = new ArrayList<>();
    private final List<PlayerStatsListener> statsListeners = new ArrayList<>();
    private VideoPlayRecord playRecord = new VideoPlayRecord("", 0);
    private long startRequestedAt = -1L;
    private long playStartedAt = -1L;
    private long playedMs;

    /** A new video starts a new record and new samples. */
    public void bindVideoData(RedVideoData data) {
        playRecord = new VideoPlayRecord(data.getVideoUrl() == null ? "" : data.getVideoUrl(), 0);
        decodeFpsList.clear();
        outputFpsList.clear();
        startRequestedAt = -1L;
        playStartedAt = -1L;
        playedMs = 0;
    }

    public List<Float> getDecodeFpsList() {
        return decodeFpsList;
    }

    public List<Float> getOutputFpsList() {
        return outputFpsList;
    }

    public void markStartRequested() {
        if (startRequestedAt < 0) {
            startRequestedAt = System.currentTimeMillis();
            playRecord.setPrepareStart(startRequestedAt);
        }
    }

    /** A start from the beginning, or a resume after the user paused. */
    public void trackStart(long position, boolean resumedFromUserPause) {
        playStartedAt = System.currentTimeMillis();
        playRecord.setLastStartTime(playStartedAt);
        if (!resumedFromUserPause) {
            playRecord.setSeekPosition(position);
        }
    }

    public void trackPause(long position, boolean byUser, long at) {
        closeSegment(at);
    }

    public void trackVideoStop(long position) {
        closeSegment(System.currentTimeMillis());
        playRecord.setStopTime(System.currentTimeMillis());
        for (PlayerStatsListener listener : new ArrayList<>(statsListeners)) {
            listener.onStateStats(playRecord);
        }
    }

    /** The listener gets the play record each time the video stops. */
    public void addStatsListener(PlayerStatsListener listener) {
        if (listener != null && !statsListeners.contains(listener)) {
            statsListeners.add(listener);
        }
    }

    public VideoPlayRecord getPlayRecord() {
        return playRecord;
    }

    private void closeSegment(long at) {
        if (playStartedAt >= 0 && at >= playStartedAt) {
            playedMs += at - playStartedAt;
            playRecord.setPlayDuration(playedMs);
            playRecord.setLastPlayTime(at);
        }
        playStartedAt = -1L;
    }
}
