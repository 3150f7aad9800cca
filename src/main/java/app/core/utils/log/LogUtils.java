package app.core.utils.log;

import android.util.Log;

import app.log.LogCategory;

/**
 * Writes to the Android log. A line given a LogCategory is tagged "CATEGORY/tag"; one given only a message is tagged
 * with its category name.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    /**
     * A message whose %-placeholders are filled from args; with no args the message is logged as it is.
     */
    public static void log(String tag, String format, Object... args) {
        String message = args == null || args.length == 0 ? format : String.format(java.util.Locale.US, format, args);
        Log.i(tag, String.valueOf(message));
    }

    public static void log(LogCategory category, String message) {
        Log.i(category.name(), String.valueOf(message));
    }

    public static void log(LogCategory category, String tag, String message) {
        Log.i(category.name() + "/" + tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void logError(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error), error);
    }

    public static void logThrowable(String tag, Throwable error) {
        logError(tag, error);
    }

    public static void logError(LogCategory category, String tag, String message, Throwable error) {
        Log.e(category.name() + "/" + tag, String.valueOf(message), error);
    }
}
