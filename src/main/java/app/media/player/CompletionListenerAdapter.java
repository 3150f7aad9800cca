/*
 * Bridges the player library's completion callback to MediaPlayer.OnCompletionListener, dropping
 * the IMediaPlayer argument and calling the wrapped listener directly, with no null check.
 */
package app.media.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class CompletionListenerAdapter implements IMediaPlayer.OnCompletionListener {
    public final MediaPlayer.OnCompletionListener listener;

    public void onCompletion(IMediaPlayer mp) {
        listener.onCompletion();
    }

    public CompletionListenerAdapter(MediaPlayer.OnCompletionListener listener) {
        super();
        this.listener = listener;
    }

}
