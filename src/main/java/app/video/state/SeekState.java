/*
 * Seek event holding start time, duration and track data; with no equals override, instances
 * compare by identity.
 */
package app.video.state;

import app.player.core.VideoTrackModel;

public final class SeekState extends PlayerState {
    public final long startTime;

    public final long duration;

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

    /**
     * 视频媒体数据
     */
    public final VideoTrackModel getData() {
        return this.data;
    }

    /**
     * Values are stored as given; no range check is applied to startTime or duration.
     */
    public SeekState(long startTime, long duration, VideoTrackModel data) {
        super(null);
        this.startTime = startTime;
        this.duration = duration;
        this.data = data;
    }
}
