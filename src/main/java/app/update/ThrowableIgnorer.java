/*
 * Error consumer that drops any Throwable; checkUpdate passes it as onError so a failed update
 * check raises nothing.
 */
package app.update;

import io.reactivex.functions.Consumer;

public final class ThrowableIgnorer<T> implements Consumer<Throwable> {
    public static final ThrowableIgnorer INSTANCE = new ThrowableIgnorer<>();

    public final void ignoreError(Throwable error) {
    }

    @Override
    public void accept(Throwable error) {
        this.ignoreError(error);
    }
}
