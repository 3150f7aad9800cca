/*
 * Reports playback milestones for notes in a feed repository: start, stop, end and release. Each
 * method finds the note and its list position by id and does nothing if the note is not found.
 * Otherwise it pushes a VideoTrackEvents value with that position to the observer, then sends the
 * matching analytics record through VideoFeedTrackUtils or VideoApmTracker. Start also measures
 * click-to-play latency from the click time the repository keeps, and clears that time, so each
 * click is measured at most once. A player id is set up per note at start and read by the later
 * calls.
 */
package app.minezo.noteclick;

import android.app.Application;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.utils.XYUtilsCenter;

import app.collect.MediaVolume;
import app.feed.monitor.PlaybackTracker;
import app.feed.operate.VideoFeedRepository;
import app.feed.track.VideoApmTracker;
import app.feed.track.VideoFeedTrackUtils;
import app.player.core.VideoPlayRecord;
import app.tracker.event.TraceType;
import app.tracker.event.TrackerEvent;

import io.reactivex.Observer;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class VideoTracker {
    public final VideoFeedRepository repo;
    public final Observer<VideoTrackEvents> videoEventObserver;

    public VideoTracker(VideoFeedRepository videoFeedRepository, Observer<VideoTrackEvents> observer) {
        Intrinsics.checkParameterIsNotNull(videoFeedRepository, "repo");
        Intrinsics.checkParameterIsNotNull(observer, "videoEventObserver");
        this.repo = videoFeedRepository;
        this.videoEventObserver = observer;
    }

    public final void trackStart(String noteId, double progress, int playCount, Long startTime) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        // The pair's first value is null when no note has this id; the second value is used as the
        // note's position.
        Pair<NoteFeed, Integer> findNotePosition = repo.findNotePosition(noteId);
        NoteFeed noteFeed = (NoteFeed) findNotePosition.getFirst();
        if (noteFeed != null) {
            int intValue = ((Number) findNotePosition.getSecond()).intValue();
            // Set up before getPlayerId(noteId) is read at the end of this method.
            repo.createPlayerIdFor(noteId);
            this.videoEventObserver.onNext(new VideoTrackEvents(VideoTrackEventType.TRACK_VIDEO_START, intValue));
            Long latency = null;
            // A click time of 0 means no click is pending. It is reset after use, so later starts
            // report no latency until a new click time is set. Example: a click time of 1000 and a
            // start time of 1350 give a latency of 350.
            if (repo.getVideoFeedData().getClickTime() > 0L) {
                // Uses the caller's start time when given, otherwise the current wall-clock time
                // in milliseconds.
                long playStartTime = startTime != null ? startTime : System.currentTimeMillis();
                latency = playStartTime - repo.getVideoFeedData().getClickTime();
                repo.getVideoFeedData().setClickTime(0L);
            }
            // Only a measured latency marks the play start and sends the custom latency trace; the
            // start record below gets null otherwise.
            if (latency != null) {
                PlaybackTracker.markPlayStart();
                TrackerEvent trackerEvent = new TrackerEvent();
                trackerEvent.setTraceType(TraceType.CUSTOM_EVENT_TRACE);
                TrackerEvent.EventExtra extra = new TrackerEvent.EventExtra();
                extra.setDuration(latency.longValue());
                extra.setName("video_click_play_latency");
                trackerEvent.setExtras(extra);
                trackerEvent.track();
            }
            MediaVolume instance = MediaVolume.INSTANCE;
            Application app = XYUtilsCenter.getApp();
            Intrinsics.checkExpressionValueIsNotNull(app, "XYUtilsCenter.getApp()");
            int count = instance.getCount(app);
            // A negative count from MediaVolume is clamped to 0 before it is sent.
            if (count <= 0) {
                count = 0;
            }
            VideoFeedTrackUtils.Companion.trackVideoStart(repo.getVideoFeedData().getSource(), repo.getVideoFeedData().getSourceId(), noteFeed, noteFeed.getTrackId(), intValue, progress, playCount, latency, repo.getPlayerId(noteId), count);
        }
    }

    /**
     * Uses the same lookup as trackStart, but sends stop metrics without touching the click time
     * or setting up a player id.
     */
    public final void trackStop(String noteId, float playTime, float watchRate, int watchTime) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Pair<NoteFeed, Integer> findNotePosition = repo.findNotePosition(noteId);
        NoteFeed noteFeed = (NoteFeed) findNotePosition.getFirst();
        if (noteFeed != null) {
            int intValue = ((Number) findNotePosition.getSecond()).intValue();
            videoEventObserver.onNext(new VideoTrackEvents(VideoTrackEventType.TRACK_VIDEO_STOP, intValue));
            // The tenth parameter, the session track id, is left empty.
            VideoFeedTrackUtils.Companion.trackVideoStop(repo.getVideoFeedData().getSource(), repo.getVideoFeedData().getSourceId(), noteFeed, noteFeed.getTrackId(), intValue, playTime, watchRate, watchTime, repo.getPlayerId(noteId), "");
        }
    }

    /**
     * The caller's type code is passed to the end record unchanged.
     */
    public final void trackEnd(String noteId, int type) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Pair<NoteFeed, Integer> findNotePosition = repo.findNotePosition(noteId);
        NoteFeed noteFeed = (NoteFeed) findNotePosition.getFirst();
        if (noteFeed != null) {
            int intValue = ((Number) findNotePosition.getSecond()).intValue();
            videoEventObserver.onNext(new VideoTrackEvents(VideoTrackEventType.TRACK_VIDEO_END, intValue));
            VideoFeedTrackUtils.Companion.trackVideoEnd(repo.getVideoFeedData().getSource(), repo.getVideoFeedData().getSourceId(), noteFeed, noteFeed.getTrackId(), intValue, type, repo.getPlayerId(noteId));
        }
    }

    public final void trackRelease(String noteId, VideoPlayRecord playerTrackModel) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(playerTrackModel, "playerTrackModel");
        Pair<NoteFeed, Integer> findNotePosition = repo.findNotePosition(noteId);
        NoteFeed noteFeed = (NoteFeed) findNotePosition.getFirst();
        if (noteFeed != null) {
            int intValue = ((Number) findNotePosition.getSecond()).intValue();
            videoEventObserver.onNext(new VideoTrackEvents(VideoTrackEventType.TRACK_VIDEO_RELEASE, intValue));
            // A session id of 0 or less skips both APM reports; the release event above is still
            // pushed.
            if (playerTrackModel.getSessionId() > 0L) {
                // Both reports read the player id by the note's own id. They take load, stall and
                // timing figures from the play record, some measured against the time the note's
                // video holder was created.
                VideoApmTracker.INSTANCE.trackCatonInfo(repo.getScrollStep(), repo.getPlayerId(noteFeed.getId()), playerTrackModel.getDurationSeconds(), playerTrackModel.buildEvents(playerTrackModel.getLoadDuration()), playerTrackModel.getSourceTag());
                VideoApmTracker.INSTANCE.trackFirstScreenInfo(repo.getScrollStep(), playerTrackModel.getRequestLatency(), playerTrackModel.getDownloadTime(), playerTrackModel.getElapsedTime(), playerTrackModel.getStallCount(), playerTrackModel.getReconnectCount(), playerTrackModel.getParseDuration(), playerTrackModel.getStopAfterParse(), noteFeed.getVideoHolderCreateTime(), playerTrackModel.timeSincePrepare(noteFeed.getVideoHolderCreateTime()), playerTrackModel.timeSinceStop(noteFeed.getVideoHolderCreateTime()), playerTrackModel.calcPlayTime(), playerTrackModel.buildTrackItems(playerTrackModel.getLoadDuration(), playerTrackModel.getDurationSeconds()), repo.getPlayerId(noteFeed.getId()));
            }
        }
    }
}
