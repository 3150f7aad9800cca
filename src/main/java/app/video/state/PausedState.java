/*
 * Paused state exposing a shared INSTANCE; the public constructor still allows other instances.
 */
package app.video.state;

public final class PausedState extends PlayerState {
    public static final PausedState INSTANCE = new PausedState();

    public PausedState() {
        super(null);
    }
}
