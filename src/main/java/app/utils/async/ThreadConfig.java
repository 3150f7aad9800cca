package app.utils.async;

/**
 * Sizes of the app's worker pools: the core thread count is the machine's processor count, at least two.
 */
public final class ThreadConfig {

    private ThreadConfig() {
    }

    public static int threadCount() {
        return Math.max(2, Runtime.getRuntime().availableProcessors());
    }
}
