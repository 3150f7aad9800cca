package app.videofeed.playback;

/**
 * Player event sent when the video starts loading; value is true while it loads.
 */
public final class PlayStartEvent {
    public final boolean value;

    public PlayStartEvent(boolean value) {
        this.value = value;
    }

    public final boolean getValue() {
        return this.value;
    }

    /** The same flag, under the name the segmented page's controller reads. */
    public final boolean getState() {
        return this.value;
    }
}
