/*
 * Wraps updated track data; like DataReady, it keeps identity equality, with no equals override.
 */
package app.video.state;

import app.player.core.VideoTrackModel;

public final class DataUpdate extends PlayerState {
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

    public DataUpdate(VideoTrackModel data) {
        super(null);
        this.data = data;
    }
}
