package app.login.bind;

import io.reactivex.functions.Consumer;

// Ignores errors from the country code event stream
public final class LoginEventErrorConsumer<T> implements Consumer<Throwable> {
    /**
     * Stateless, so a single shared instance serves every subscription.
     */
    public static final LoginEventErrorConsumer INSTANCE = new LoginEventErrorConsumer<>();

    @Override
    public final void accept(Throwable th) {
        // ignore
    }
}
