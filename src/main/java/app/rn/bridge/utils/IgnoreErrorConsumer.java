/*
 * RxJava error consumer that discards every throwable; AfterLoginEventHelper uses it for the
 * config stream, so those errors neither crash nor get logged.
 */
package app.rn.bridge.utils;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer<T> implements Consumer<Throwable> {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public void accept(Throwable th) throws Exception {
        ignoreError(th);
    }

    public final void ignoreError(Throwable th) {
    }
}
