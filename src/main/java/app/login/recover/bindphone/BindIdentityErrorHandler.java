package app.login.recover.bindphone;

import com.app.base.utils.AppLogger;

import o.a.i0.g;

public final class BindIdentityErrorHandler<T> implements g<Throwable> {
    public static final BindIdentityErrorHandler INSTANCE = new BindIdentityErrorHandler();

    public final void logError(Throwable th) {
        AppLogger appLogger = AppLogger.INSTANCE;
        appLogger.log(th);
    }

    @Override
    public void accept(Throwable th) {
        logError(th);
    }
}
