/*
 * Completion state exposing a shared INSTANCE; the public constructor still allows other
 * instances.
 */
package app.video.state;

public final class CompletedState extends PlayerState {
    public static final CompletedState INSTANCE = new CompletedState();

    public CompletedState() {
        super(null);
    }
}
