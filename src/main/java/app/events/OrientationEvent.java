package app.events;

/**
 * Posted when the video page turns: landscape true when it now lies sideways.
 */
public final class OrientationEvent {
    private final boolean landscape;

    public OrientationEvent(boolean landscape) {
        this.landscape = landscape;
    }

    public boolean getLandscape() {
        return landscape;
    }
}
