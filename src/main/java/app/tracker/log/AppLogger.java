package app.tracker.log;

/**
 * Hands out the tracking agent's one shared Logger; init sets where it prints.
 */
public final class AppLogger {
    private static final Logger LOGGER = new Logger();

    private AppLogger() {
    }

    public static void init(AndroidLogPrinter printer) {
        LOGGER.setPrinter(printer);
    }

    public static Logger getLogger() {
        return LOGGER;
    }
}
