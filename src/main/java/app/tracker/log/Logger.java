package app.tracker.log;

/**
 * The tracking agent's log. Messages at or below the set level go to the printer; levels run from
 * 1 (errors only) to 5 (everything, verbose included).
 */
public final class Logger {
    public static final int ERROR = 1;
    public static final int WARN = 2;
    public static final int INFO = 3;
    public static final int DEBUG = 4;
    public static final int VERBOSE = 5;

    private volatile int level = ERROR;

    private volatile AndroidLogPrinter printer = new AndroidLogPrinter();

    void setPrinter(AndroidLogPrinter printer) {
        this.printer = printer;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void error(String message) {
        print(ERROR, message);
    }

    public void error(String message, Throwable error) {
        print(ERROR, message + " " + android.util.Log.getStackTraceString(error));
    }

    public void warn(String message) {
        print(WARN, message);
    }

    public void info(String message) {
        print(INFO, message);
    }

    /**
     * A plain message, logged at the info level.
     */
    public void log(String message) {
        print(INFO, message);
    }

    public void debug(String message) {
        print(DEBUG, message);
    }

    public void verbose(String message) {
        print(VERBOSE, message);
    }

    private void print(int messageLevel, String message) {
        if (messageLevel <= level) {
            printer.print(messageLevel, message);
        }
    }
}
