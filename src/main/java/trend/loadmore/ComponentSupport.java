package trend.loadmore;

/**
 * Marks the component constructor that its builder calls; it carries nothing.
 */
final class ComponentSupport {
    private ComponentSupport() {
    }
}
