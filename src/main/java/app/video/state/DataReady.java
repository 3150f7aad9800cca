/*
 * Wraps the track data for a ready event; equality is by identity.
 */
package app.video.state;

import app.player.core.VideoTrackModel;

public final class DataReady extends PlayerState {
    /**
     * 视频媒体数据
     */
    public final VideoTrackModel data;

    /**
     * 视频媒体数据
     */
    public final VideoTrackModel getData() {
        return this.data;
    }

    public DataReady(VideoTrackModel data) {
        super(null);
        this.data = data;
    }
}
