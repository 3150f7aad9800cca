/*
 * Static helpers that build a COMMON_LOG entry and commit it right away. logDebugIfEnabled,
 * logInfoIfEnabled and logVerbose write only when LogSwitch is enabled; the rest always write.
 * logError, logErrorMessage and logInfoWithThrowable set ERROR level, and the others leave the
 * builder's level unset.
 */
package app.input;

import app.config.LogSwitch;
import app.log.LogBuilder;
import app.log.LogCategory;
import app.log.LogLevel;

// Logging helpers that prefix every tag with "Tag_"
public class TagLog {

    public static void logDebugIfEnabled(String tagName, String logMsg) {
        if (LogSwitch.isEnabled()) {
            new LogBuilder(LogCategory.COMMON_LOG).tag("Tag_" + tagName).message(logMsg).commit();
        }
    }

    /**
     * Writes exactly the same entry as logDebugIfEnabled, with no level set on either.
     */
    public static void logInfoIfEnabled(String tagName, String logMsg) {
        if (LogSwitch.isEnabled()) {
            new LogBuilder(LogCategory.COMMON_LOG).tag("Tag_" + tagName).message(logMsg).commit();
        }
    }

    public static void logDebug(String capa, String msg) {
        new LogBuilder(LogCategory.COMMON_LOG).tag("Tag_" + capa).message(msg).commit();
    }

    public static void logInfo(String capa, String msg) {
        new LogBuilder(LogCategory.COMMON_LOG).tag("Tag_" + capa).message(msg).commit();
    }

    public static void logError(Throwable tr) {
        // No name is taken, so the tag is the bare prefix "Tag_" and the entry carries only the
        // throwable at ERROR level.
        new LogBuilder(LogCategory.COMMON_LOG).tag("Tag_").throwable(tr).level(LogLevel.ERROR).commit();
    }

    public static void logErrorMessage(String capa, String msg) {
        new LogBuilder(LogCategory.COMMON_LOG).tag("Tag_" + capa).message(msg).level(LogLevel.ERROR).commit();
    }

    public static void logInfoWithThrowable(String capa, String msg, Throwable throwable) {
        // The entry is written at ERROR level, with both the message and the throwable.
        new LogBuilder(LogCategory.COMMON_LOG).tag("Tag_" + capa).message(msg).level(LogLevel.ERROR).throwable(throwable).commit();
    }

    public static void logWithThrowable(String capa, String msg, Throwable throwable) {
        // Unlike logInfoWithThrowable, no level is set here.
        new LogBuilder(LogCategory.COMMON_LOG).tag("Tag_" + capa).message(msg).throwable(throwable).commit();
    }

    /**
     * Written only when LogSwitch is enabled, like logDebugIfEnabled.
     */
    public static void logVerbose(String capa, String msg) {
        if (LogSwitch.isEnabled()) {
            new LogBuilder(LogCategory.COMMON_LOG).tag("Tag_" + capa).message(msg).commit();
        }
    }
}
