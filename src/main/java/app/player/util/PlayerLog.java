/*
 * Thin wrappers that send player log lines to the common log category, each tagged with a fixed
 * prefix followed by the caller's id. Only logError and logException set a level, and that level
 * is ERROR. The others leave the builder's level as it is, and logDebug, logInfo and logVerbose
 * build identical entries.
 */
package app.player.util;

import app.log.LogBuilder;
import app.log.LogCategory;
import app.log.LogLevel;

public class PlayerLog {
    public PlayerLog() {
    }

    /**
     * Does nothing when e is null, and the message is dropped along with it; logError logs a
     * message without a throwable.
     */
    public static void logException(String targetId, String errorMessage, Throwable e) {
        if (e != null) {
            LogBuilder logBuilder = new LogBuilder(LogCategory.COMMON_LOG);
            StringBuilder tagBuilder = new StringBuilder();
            tagBuilder.append("RedPlayerLog_");
            tagBuilder.append(targetId);
            logBuilder.withTag(tagBuilder.toString()).withMessage(errorMessage).withThrowable(e).withLevel(LogLevel.ERROR).log();
        }
    }


    /**
     * Uses the same tag scheme as the others: a targetId of MusicTrackUtil gives the prefix
     * followed by MusicTrackUtil. This entry is at ERROR level and has no throwable.
     */
    public static void logError(String targetId, String errorMessage) {
        LogBuilder logBuilder = new LogBuilder(LogCategory.COMMON_LOG);
        StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.append("RedPlayerLog_");
        messageBuilder.append(targetId);
        logBuilder.withTag(messageBuilder.toString());
        logBuilder.withMessage(errorMessage);
        logBuilder.withLevel(LogLevel.ERROR);
        logBuilder.log();
    }

    public static void logDebug(String targetId, String debugInfo) {

        LogBuilder logBuilder = new LogBuilder(LogCategory.COMMON_LOG);
        StringBuilder debugMessage = new StringBuilder();
        debugMessage.append("RedPlayerLog_");
        debugMessage.append(targetId);
        logBuilder.withTag(debugMessage.toString());
        logBuilder.withMessage(debugInfo);
        logBuilder.log();

    }

    public static void logInfo(String targetId, String infoMessage) {
        LogBuilder logBuilder = new LogBuilder(LogCategory.COMMON_LOG);
        StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.append("RedPlayerLog_");
        messageBuilder.append(targetId);
        logBuilder.withTag(messageBuilder.toString());
        logBuilder.withMessage(infoMessage);
        logBuilder.log();
    }

    /**
     * Null throwables are ignored. The tag is the bare prefix with no id, and no message is set.
     */
    public static void logThrowable(Throwable e) {
        if (e != null) {
            LogBuilder logBuilder = new LogBuilder(LogCategory.COMMON_LOG);
            logBuilder.withTag("RedPlayerLog_");
            logBuilder.withThrowable(e);
            logBuilder.log();
        }
    }

    /**
     * Builds the same entry as logDebug, with the tag argument appended to the prefix.
     */
    public static void logVerbose(String tag, String debugMessage) {
        LogBuilder logBuilder = new LogBuilder(LogCategory.COMMON_LOG);
        StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.append("RedPlayerLog_");
        messageBuilder.append(tag);
        logBuilder.withTag(messageBuilder.toString());
        logBuilder.withMessage(debugMessage);
        logBuilder.log();
    }
}
