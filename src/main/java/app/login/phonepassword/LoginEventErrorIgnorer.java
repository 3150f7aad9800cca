/*
 * Discards each error passed in so an RxJava subscription can use it as its error handler;
 * INSTANCE is stateless.
 */
package app.login.phonepassword;

import io.reactivex.functions.Consumer;

public final class LoginEventErrorIgnorer<T> implements Consumer<Throwable> {
    public static final LoginEventErrorIgnorer INSTANCE = new LoginEventErrorIgnorer<>();

    public final void ignoreError(Throwable th) {
    }

    @Override
    public void accept(Throwable th) {
        ignoreError(th);
    }
}
