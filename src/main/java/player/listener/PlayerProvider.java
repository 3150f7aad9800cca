/*
 * Exposes the current VideoTrackModel and is told when the video data source changes.
 */
package player.listener;

import app.player.core.VideoTrackModel;
import app.video.source.VideoDataSource;

public interface PlayerProvider {
    VideoTrackModel getPlayer();

    void onDataSourceChanged(VideoDataSource videoDataSource);
}
