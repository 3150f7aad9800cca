/*
 * RxJava error consumer that sends each throwable to the RN log under a fixed message naming
 * AfterLoginEventHelper, which uses it for its login stream.
 */
package app.rn.bridge.utils;

import io.reactivex.functions.Consumer;

import app.log.LogBuilder;
import app.log.LogCategory;

public final class LoggingErrorConsumer<T> implements Consumer<Throwable> {
    public static final LoggingErrorConsumer INSTANCE = new LoggingErrorConsumer();

    @Override
    public void accept(Throwable th) throws Exception {
        logError(th);
    }

    public final void logError(Throwable th) {
        LogBuilder logBuilder = new LogBuilder(LogCategory.RN_LOG);
        logBuilder.message("AfterLoginEventHelper error");
        logBuilder.throwable(th);
        logBuilder.send();
    }
}
