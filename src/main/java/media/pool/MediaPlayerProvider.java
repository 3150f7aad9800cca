/*
 * Declares how a caller gets, prepares and hands back a VideoPlayer for a VideoDataSource,
 * optionally with a MediaPlayerFactory. The nested helper lets a caller of prepareMediaPlayer
 * leave the factory out.
 */
package media.pool;

import app.video.player.VideoPlayer;
import media.player.factory.MediaPlayerFactory;
import app.video.source.VideoDataSource;

public interface MediaPlayerProvider {
    VideoPlayer getPlayer(VideoDataSource videoDataSource);

    void prepareMediaPlayer(VideoDataSource videoDataSource, MediaPlayerFactory<?> mediaPlayerFactory);

    void setPlayer(VideoPlayer videoPlayer);

    VideoPlayer preparePlayer(VideoDataSource videoDataSource, MediaPlayerFactory<?> mediaPlayerFactory);

    public static final class DefaultImpls {
        // Bit 2 of the mask means the factory argument was left out.
        public static void prepareMediaPlayer$default(MediaPlayerProvider mediaPlayerProvider, VideoDataSource videoDataSource, MediaPlayerFactory mediaPlayerFactory, int mask, Object handler) {
            // A non-null handler marks a super call, which this helper refuses by throwing rather
            // than dispatching.
            if (handler == null) {
                if ((mask & 2) != 0) {
                    // A factory that was left out becomes null, so every prepareMediaPlayer
                    // implementation must accept a null factory.
                    mediaPlayerFactory = null;
                }
                mediaPlayerProvider.prepareMediaPlayer(videoDataSource, mediaPlayerFactory);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: prepareMediaPlayer");
        }
    }
}
