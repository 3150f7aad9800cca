/*
 * Stopped state exposing a shared INSTANCE; the public constructor still allows other instances.
 */
package app.video.state;

public final class StoppedState extends PlayerState {
    public static final StoppedState INSTANCE = new StoppedState();

    public StoppedState() {
        super(null);
    }
}
