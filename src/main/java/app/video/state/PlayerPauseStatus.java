/*
 * An immutable pause event: the flag, start time, duration and track model are fixed by the
 * constructor and read either through the public final fields or through the getters.
 */
package app.video.state;

import app.player.core.VideoTrackModel;

/**
 * Playback was paused (true) or resumed (false) at a position of the video.
 */
public final class PlayerPauseStatus extends PlayerState {
    public final boolean active;

    public final long startTime;

    public final long duration;

    public final VideoTrackModel data;

    public PlayerPauseStatus(boolean active, long startTime, long duration, VideoTrackModel data) {
        super(null);
        this.active = active;
        this.startTime = startTime;
        this.duration = duration;
        this.data = data;
    }

    public final boolean isActive() {
        return this.active;
    }

    /**
     * Reads the same field as isActive, so the two always agree.
     */
    public final boolean isPaused() {
        return this.active;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final VideoTrackModel getData() {
        return this.data;
    }
}
