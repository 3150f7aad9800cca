package matrix.followfeed.screenchange.event;

/**
 * Sent when the video screen enters (true) or leaves (false) immersive mode, where the controls around the video hide.
 */
public final class ScreenImmersiveEvent {
    private final boolean immersive;

    public ScreenImmersiveEvent(boolean immersive) {
        this.immersive = immersive;
    }

    public boolean isImmersive() {
        return immersive;
    }
}
