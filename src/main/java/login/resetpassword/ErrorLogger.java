/*
 * Error consumer for the password reset request. It only logs the throwable through AppLogger and
 * shows the user nothing.
 */
package login.resetpassword;

import com.app.base.utils.AppLogger;

import io.reactivex.functions.Consumer;

public final class ErrorLogger<T> implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public final void accept(Throwable th) {
        AppLogger appLogger = AppLogger.INSTANCE;
        appLogger.log(th);
    }
}
