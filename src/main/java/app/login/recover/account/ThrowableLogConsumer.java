/*
 * Shared RxJava error handler, used through INSTANCE, that passes each Throwable to
 * AppLogger.logError and then swallows it.
 */
package app.login.recover.account;

import com.app.base.utils.AppLogger;

import io.reactivex.functions.Consumer;

public final class ThrowableLogConsumer<T> implements Consumer<Throwable> {
    public static final ThrowableLogConsumer INSTANCE = new ThrowableLogConsumer();

    public ThrowableLogConsumer() {
    }

    @Override
    public final void accept(Throwable th) {
        AppLogger appLogger = AppLogger.INSTANCE;
        appLogger.logError(th);
    }
}
