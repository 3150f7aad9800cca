package login.resetpassword;

import com.app.base.utils.AppLogger;

import o.a.i0.g;

public final class ErrorLogger<T> implements g<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public final void accept(Throwable th) {
        AppLogger appLogger = AppLogger.INSTANCE;
        appLogger.log(th);
    }
}
