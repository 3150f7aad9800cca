/*
 * Routes the library's log output to a Logger that the host sets through setLogger. The sink is a
 * static field, so every caller shares it. Until it is set, every log call does nothing. Each call
 * adds the prefix "NET-TOOL-" to the sub-tag, so "IPQualityStore" becomes
 * "NET-TOOL-IPQualityStore".
 */
package app.net.util;

import kotlin.jvm.internal.Intrinsics;

public final class NetLogger {

    /**
     * This stays null until setLogger runs. A later call replaces the sink for all callers.
     */
    public static Logger logger;

    public interface Logger {

        void d(String subTag, String msg);

        void i(String subTag, String msg);

        void e(String subTag, String msg);
    }

    public static final NetLogger INSTANCE = new NetLogger();

    public final void setLogger(Logger logger) {
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        NetLogger.logger = logger;
    }

    public NetLogger() {
    }

    public final void logDebug(String subTag, String msg) {
        Intrinsics.checkParameterIsNotNull(subTag, "subTag");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        // The static field is read once into a local, so the null check and the call both use the
        // same sink even if setLogger runs in between.
        Logger log = logger;
        if (log != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("NET-TOOL-");
            sb.append(subTag);
            log.d(sb.toString(), msg);
        }
    }

    public final void logInfo(String subTag, String msg) {
        Intrinsics.checkParameterIsNotNull(subTag, "subTag");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        Logger log = logger;
        if (log != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("NET-TOOL-");
            sb.append(subTag);
            log.i(sb.toString(), msg);
        }
    }

    public final void logError(String subTag, String msg) {
        Intrinsics.checkParameterIsNotNull(subTag, "subTag");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        Logger log = logger;
        if (log != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("NET-TOOL-");
            sb.append(subTag);
            log.e(sb.toString(), msg);
        }
    }

}
