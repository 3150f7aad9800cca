/*
 * Times and counts music playback per path and sends the results as custom tracker events tagged
 * with the current note type. onStart creates the track, stamps its start time and counts one
 * play. The first playback callback then stamps the end time and reports the elapsed time, through
 * onDownloadPlay for local paths and onStreamPlay for http ones. onStuck reports once a streamed
 * track has stalled twice. All state sits in the static trackMap keyed by path, so a path is timed
 * and counted only on its first onStart while its entry stays in the map.
 */
package app.player.track;

import app.player.util.PlayerLog;
import app.tracker.event.TraceType;
import app.tracker.event.TrackerEvent;
import app.tracker.event.TrackerEvent.EventExtra;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

/**
 * 跟踪music各种事件耗时。
 */
public final class MusicTrackUtil {
    public static final MusicTrackUtil INSTANCE = new MusicTrackUtil();
    /**
     * Insertion-ordered map from path to track; nothing in this class removes entries.
     */
    public static final Map<String, MusicTrack> trackMap = new LinkedHashMap<>();
    public static final String TAG = "MusicTrackUtil";
    /**
     * Prepended to every event name, so a prefix of x_ turns musicPlayCount into x_musicPlayCount.
     */
    public static String eventPrefix = "";
    /**
     * Sent as the note_type parameter on every event.
     */
    public static String noteType = "";

    /**
     * Returns a new track only for a non-empty path that is not yet in the map. Otherwise it
     * returns null, which makes onStart leave an existing track untouched.
     */
    public final MusicTrack createTrack(String musicPath) {
        boolean notEmpty;
        MusicTrack track;
        if (musicPath.length() > 0) {
            notEmpty = true;
        } else {
            notEmpty = false;
        }

        if (notEmpty && !trackMap.containsKey(musicPath)) {
            track = new MusicTrack(musicPath);
            trackMap.put(musicPath, track);
        } else {
            track = null;
        }

        return track;
    }

    /**
     * Sends the same custom event as reportEvent, but also carries the elapsed milliseconds as its
     * duration.
     */
    public final void reportTime(String action, long time) {
        TrackerEvent event = new TrackerEvent();
        event.setTraceType(TraceType.CUSTOM_EVENT_TRACE);
        EventExtra extra = new EventExtra();
        extra.setName(action);
        extra.setDuration(time);
        extra.setParams(MapsKt.mapOf(TuplesKt.to("note_type", noteType)));
        event.setExtras(extra);
        event.track();
    }

    /**
     * Marks the first playback of a track by stamping endTime. It returns false for null or
     * already started tracks, so the cost time is fixed at the first call.
     */
    public final boolean startTrack(MusicTrack track, String musicPath) {
        boolean started;
        if (track != null && !track.isStarted()) {
            track.setEndTime(System.currentTimeMillis());
            track.setStarted(true);
            started = true;
        } else {
            started = false;
        }

        return started;
    }


    /**
     * Returns null both for unknown paths and for tracks flagged invalid, so every callback treats
     * them alike.
     */
    public final MusicTrack getTrack(String musicPath) {
        MusicTrack stored = trackMap.get(musicPath);
        MusicTrack track = stored;
        if (stored != null) {
            track = stored;
            if (stored.isInvalid()) {
                track = null;
            }
        }

        return track;
    }

    /**
     * The prefix check is case-sensitive, so http and https paths count as network paths but an
     * uppercase HTTP prefix does not.
     */
    public final boolean isNetworkPath(String musicPath) {
        return StringsKt.startsWith(musicPath, "http", false);
    }

    public final void setNoteType(String type) {
        noteType = type;
    }

    public final void setEventPrefix(String prefix) {
        eventPrefix = prefix;
    }

    public final void reportEvent(String action) {
        TrackerEvent event = new TrackerEvent();
        event.setTraceType(TraceType.CUSTOM_EVENT_TRACE);
        EventExtra extra = new EventExtra();
        extra.setName(action);
        extra.setParams(MapsKt.mapOf(TuplesKt.to("note_type", noteType)));
        event.setExtras(extra);
        event.track();
    }

    /**
     * Reports the download-play cost of a preload track on its first play; the reported flag keeps
     * it to one report.
     */
    public final void onDownloadPlay(String musicPath) {
        MusicTrack track = this.getTrack(musicPath);
        // The preload check runs before startTrack, so a non-preload track keeps its single start
        // for onStreamPlay.
        if (track != null && track.isPreload() && this.startTrack(track, musicPath) && !track.isReported()) {
            boolean preload = track.isPreload();
            if (preload) {
                track.setReported(true);
                StringBuilder eventName = new StringBuilder();
                eventName.append(eventPrefix);
                reportTime(eventName.append("musicDownloadPlayCostTime").toString(), track.getCostTime());
                PlayerLog.logDebug(TAG, "track music download play" + musicPath + "cost time" + track.getCostTime());
            }
        }

    }

    /**
     * Handles streamed tracks only: a preload track returns early without calling startTrack,
     * leaving its start for onDownloadPlay.
     */
    public final void onStreamPlay(String musicPath) {
        MusicTrack track = this.getTrack(musicPath);
        if (track != null && track.isPreload()) {
            return;
        }

        if (track != null) {
            boolean started = this.startTrack(track, musicPath);
            if (started && !track.isReported()) {
                track.setReported(true);
                PlayerLog.logDebug(TAG, "track music play already" + musicPath + "cost time" + track.getCostTime());
                StringBuilder eventName = new StringBuilder();
                eventName.append(eventPrefix);
                reportTime(eventName.append("musicStreamPlayCostTime").toString(), track.getCostTime());
            }
        }

    }

    /**
     * Bumps playCount and sends musicPlayCount once per track. The counted flag turns repeat calls
     * into no-ops, so playCount stays at 1.
     */
    public final void onPlayCount(String musicPath) {
        MusicTrack track = this.getTrack(musicPath);
        if (track != null && !track.isCounted()) {
            track.setPlayCount(track.getPlayCount() + 1);
            track.setCounted(true);
            StringBuilder eventName = new StringBuilder();
            eventName.append(eventPrefix);
            this.reportEvent(eventName.append("musicPlayCount").toString());
            PlayerLog.logDebug(TAG, "track music play count" + musicPath);
        }

    }

    /**
     * A path without an http prefix is marked preload. createTrack has to run before onPlayCount
     * so that the new track exists when it is counted.
     */
    public final void onStart(String musicPath) {
        MusicTrack track = this.createTrack(musicPath);
        if (!this.isNetworkPath(musicPath) && track != null) {
            track.setPreload(true);
        }

        if (track != null) {
            track.setStartTime(System.currentTimeMillis());
        }

        this.onPlayCount(musicPath);
    }

    /**
     * Preload tracks are ignored. The first stall only increments stuckCount. The second stall,
     * taking the count from 1 to 2, sends musicStuckCount; later stalls are counted but not
     * reported.
     */
    public final void onStuck(String musicPath) {
        MusicTrack track = this.getTrack(musicPath);
        if (track != null && track.isPreload()) {
            return;
        }

        if (track != null) {
            track.setStuckCount(track.getStuckCount() + 1);
            if (track.getStuckCount() > 1 && !track.isStuckReported()) {
                track.setStuckReported(true);
                PlayerLog.logDebug(TAG, "track music play stuck" + musicPath);
                StringBuilder eventName = new StringBuilder();
                eventName.append(eventPrefix);
                this.reportEvent(eventName.append("musicStuckCount").toString());
            }
        }

    }
}
