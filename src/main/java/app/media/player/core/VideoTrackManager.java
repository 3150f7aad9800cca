package app.media.player.core;

import com.lorvodex.redplayer.model.RedVideoData;

import java.util.ArrayList;
import java.util.List;

import app.player.core.PlayerStatsListener;
import app.player.core.VideoPlayRecord;

/**
 * Playback tracking of one video view: the play record of the bound video (its session, start, pauses, stops, play
 * time and duration) and the frame-rate samples the view takes while it plays. Its listeners hear a play's start once
 * its first progress comes (onProgressStats), each stretch played when it ends (onSizeStats: its start and end in
 * seconds and the video's length), and the record when the video stops (onStateStats).
 */
public final class VideoTrackManager {
    private final List<Float> decodeFpsList = new ArrayList<>();
    private final List<Float> outputFpsList = new ArrayList<>();
    private final List<PlayerStatsListener> statsListeners = new ArrayList<>();
    private VideoPlayRecord playRecord = new VideoPlayRecord("", 0);
    private long startRequestedAt = -1L;
    private long playStartedAt = -1L;
    private long playedMs;
    private long stretchStart;
    private boolean startReported = true;
    private static long sessions;

    /** A new video starts a new record and new samples. */
    public void bindVideoData(RedVideoData data) {
        playRecord = new VideoPlayRecord(data.getVideoUrl() == null ? "" : data.getVideoUrl(), 0);
        playRecord.setSessionId(++sessions);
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
        stretchStart = position;
        if (!resumedFromUserPause) {
            playRecord.setSeekPosition(position);
            // A start after one already reported counts its first render from now.
            if (startReported) {
                startRequestedAt = playStartedAt;
            }
            startReported = false;
        }
    }

    /** The player's progress: the video's length, and the first progress of a start reports the start. */
    public void trackProgress(long duration) {
        playRecord.setDuration(duration);
        if (!startReported) {
            startReported = true;
            long now = System.currentTimeMillis();
            double firstRenderCost = startRequestedAt < 0 ? 0 : (now - startRequestedAt) / 1000.0;
            for (PlayerStatsListener listener : new ArrayList<>(statsListeners)) {
                listener.onProgressStats(firstRenderCost, playRecord.getDurationSeconds(), now, 0);
            }
        }
    }

    public void trackPause(long position, boolean byUser, long at) {
        closeSegment(at, position);
    }

    public void trackVideoStop(long position) {
        closeSegment(System.currentTimeMillis(), position);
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

    private void closeSegment(long at, long position) {
        if (playStartedAt >= 0 && at >= playStartedAt) {
            playedMs += at - playStartedAt;
            playRecord.setPlayDuration(playedMs);
            playRecord.setLastPlayTime(at);
            for (PlayerStatsListener listener : new ArrayList<>(statsListeners)) {
                listener.onSizeStats(stretchStart / 1000f, position / 1000f, playRecord.getDurationSeconds(), 0);
            }
        }
        playStartedAt = -1L;
    }
}
