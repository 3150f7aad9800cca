/*
 * Keeps the VideoTrackModel taken from the latest data source so that getPlayer can read it back.
 */
package player.listener;

import app.player.core.VideoTrackModel;
import app.video.source.VideoDataSource;

public final class SourceHolder implements PlayerProvider {
    /**
     * Null until setPlayer or onDataSourceChanged is first called.
     */
    public VideoTrackModel player;

    @Override
    public VideoTrackModel getPlayer() {
        return this.player;
    }

    public void setPlayer(VideoTrackModel videoTrackModel) {
        this.player = videoTrackModel;
    }

    @Override
    public void onDataSourceChanged(VideoDataSource videoDataSource) {
        // Overwrites the stored model on every change. A null videoDataSource throws
        // NullPointerException.
        setPlayer(videoDataSource.getVideoTrackModel());
    }
}
