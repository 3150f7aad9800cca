/*
 * Playback progress event with start time, duration, current position and track data. Without an
 * equals override, two updates holding the same values still compare unequal.
 */
package app.video.state;

import app.player.core.VideoTrackModel;

public final class PositionState extends PlayerState {
    public final long startTime;

    public final long duration;

    public final long position;

    /**
     * 视频媒体数据
     */
    public final VideoTrackModel data;

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final long getPosition() {
        return this.position;
    }

    /**
     * 视频媒体数据
     */
    public final VideoTrackModel getData() {
        return this.data;
    }

    public PositionState(long startTime, long duration, long position, VideoTrackModel data) {
        super(null);
        this.startTime = startTime;
        this.duration = duration;
        this.position = position;
        this.data = data;
    }
}
