/*
 * Logs a throwable through AppLogger.logError. updateProfile uses the shared INSTANCE as the
 * failure callback of the profile refresh, so such failures are only logged.
 */
package app.login.baseinfo;

import com.app.base.utils.AppLogger;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer<T> implements Consumer<Throwable> {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    public ErrorLogConsumer() {
    }

    public final void accept(Throwable th) {
        AppLogger appLogger = AppLogger.INSTANCE;
        appLogger.logError(th);
    }
}
