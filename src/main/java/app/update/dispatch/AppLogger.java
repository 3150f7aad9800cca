/*
 * Each call builds one APP_LOG entry through LogBuilder and sends it at once. Messages carry a tag
 * and text; errors carry the throwable at ERROR level.
 */
package app.update.dispatch;

import app.log.LogBuilder;
import app.log.LogCategory;
import app.log.LogLevel;

public final class AppLogger {
    public static final void logAppMessage(String tag, String msg) {
        LogBuilder lb = new LogBuilder(LogCategory.APP_LOG);
        lb.withTag(tag);
        lb.withMessage(msg);
        lb.send();
    }

    public static final void logAppError(Throwable throwable) {
        LogBuilder lb = new LogBuilder(LogCategory.APP_LOG);
        lb.withThrowable(throwable);
        lb.withLevel(LogLevel.ERROR);
        lb.send();
    }
}
