/*
 * Sends a throwable to the app log as an ERROR-level entry in the common category. logError simply
 * calls reportError.
 */
package storage.util;

import app.log.LogBuilder;
import app.log.LogCategory;
import app.log.LogLevel;

public final class CrashLogger {

    public static final CrashLogger instance = new CrashLogger();

    public static final void reportError(Throwable throwable) {
        // The throwable and the level are set on the builder before send.
        LogBuilder logBuilder = new LogBuilder(LogCategory.COMMON_LOG);
        logBuilder.withThrowable(throwable);
        logBuilder.withLevel(LogLevel.ERROR);
        logBuilder.send();
    }

    public static final void logError(Throwable throwable) {
        reportError(throwable);
    }
}
