package trend.livecard.livetag;

/**
 * Marks the component constructor that its builder calls; it carries nothing.
 */
final class ComponentSupport {
    private ComponentSupport() {
    }
}
