/*
 * Swallows every error it receives so an RxJava subscription can use it as its error handler;
 * INSTANCE holds no state.
 */
package app.login.phonepassword;

import io.reactivex.functions.Consumer;

public final class CountryCodeErrorIgnorer<T> implements Consumer<Throwable> {
    public static final CountryCodeErrorIgnorer INSTANCE = new CountryCodeErrorIgnorer<>();

    public final void ignoreError(Throwable th) {
    }

    @Override
    public void accept(Throwable th) {
        ignoreError(th);
    }
}
