package app.videofeed.playback;

/**
 * A play or pause request from the video controls: playing is the state the user asked for.
 */
public final class PlayerControlState {
    private final boolean playing;

    public PlayerControlState(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }
}
