/*
 * Logs any throwable under the common category at error level by building and submitting a
 * LogBuilder; the Kotlin check rejects a null throwable first.
 */
package app.ui.util;

import kotlin.jvm.internal.Intrinsics;

import app.log.LogBuilder;
import app.log.LogCategory;
import app.log.LogLevel;

public final class ErrorReporter {

    static {
        new ErrorReporter();
    }

    public static final void report(Throwable tr) {
        Intrinsics.checkParameterIsNotNull(tr, "tr");
        new LogBuilder(LogCategory.COMMON_LOG).withThrowable(tr).withLevel(LogLevel.ERROR).submit();
    }
}
