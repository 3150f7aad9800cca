/*
 * Shared RxJava error consumer for the bind request itself. It logs the throwable through
 * AppLogger, then shows the throwable's message as a toast so the user sees the failure.
 */
package app.login.recover.bindphone;

import com.app.base.utils.AppLogger;

import app.widgets.toast.ToastUtils;

import io.reactivex.functions.Consumer;

public final class BindPhoneErrorHandler<T> implements Consumer<Throwable> {
    public static final BindPhoneErrorHandler INSTANCE = new BindPhoneErrorHandler();

    public final void logError(Throwable th) {
        AppLogger appLogger = AppLogger.INSTANCE;
        appLogger.log(th);
    }

    @Override
    public void accept(Throwable th) {
        logError(th);
        ToastUtils.show(th.getMessage());
    }
}
