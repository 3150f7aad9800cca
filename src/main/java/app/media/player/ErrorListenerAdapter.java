/*
 * Bridges the player library's error callback to MediaPlayer.OnErrorListener, dropping the
 * IMediaPlayer argument and returning the wrapped listener's handled flag unchanged.
 */
package app.media.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class ErrorListenerAdapter implements IMediaPlayer.OnErrorListener {
    public final MediaPlayer.OnErrorListener listener;

    public boolean onError(IMediaPlayer mp, int what, int extra) {
        return listener.onError(what, extra);
    }

    public ErrorListenerAdapter(MediaPlayer.OnErrorListener listener) {
        super();
        this.listener = listener;
    }

}
