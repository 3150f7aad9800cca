/*
 * Generic source of VideoPlayer instances, giving one fresh instance per create call.
 */
package media.player.factory;

import app.video.player.VideoPlayer;

public interface MediaPlayerFactory<M extends VideoPlayer> {
    M create();
}
