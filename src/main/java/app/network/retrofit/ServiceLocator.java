package app.network.retrofit;

/**
 * What the network code asks of the running app. The Application sets the debug flag from its
 * debuggable manifest flag; debug builds check that callers don't pass the common parameters.
 */
public final class ServiceLocator {

    private static volatile boolean debug;

    private ServiceLocator() {
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        ServiceLocator.debug = debug;
    }
}
