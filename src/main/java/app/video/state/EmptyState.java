/*
 * Empty state exposing a shared INSTANCE; comparisons work by identity.
 */
package app.video.state;

public final class EmptyState extends PlayerState {
    public static final EmptyState INSTANCE = new EmptyState();

    public EmptyState() {
        super(null);
    }
}
