/*
 * Drops every Throwable it receives, so errors from subscriptions using INSTANCE go no further.
 */
package app.login.bind;

import io.reactivex.functions.Consumer;

// Ignores countdown errors
public final class CountDownErrorConsumer<T> implements Consumer<Throwable> {
    public static final CountDownErrorConsumer INSTANCE = new CountDownErrorConsumer<>();

    @Override
    public final void accept(Throwable th) {
        // ignore
    }
}
