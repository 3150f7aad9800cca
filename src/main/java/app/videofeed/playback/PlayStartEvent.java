package app.videofeed.playback;

/**
 * The player began loading (or buffering) a video; state is the flag handed on to the slide
 * state's toggle.
 */
public final class PlayStartEvent {
    public final boolean state;

    public PlayStartEvent(boolean state) {
        this.state = state;
    }

    public final boolean getState() {
        return this.state;
    }

    /** The same flag, under the name the feed's controller reads. */
    public final boolean getValue() {
        return this.state;
    }
}
