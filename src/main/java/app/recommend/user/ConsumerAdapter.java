package app.recommend.user;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/** Wraps a Kotlin function so that it can be passed where an Rx consumer is expected. */
public final class ConsumerAdapter implements Consumer {
    public final Function1 callback;

    public ConsumerAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        // The callback's return value is dropped. Anything it throws propagates to the caller of
        // accept.
        callback.invoke(o);
    }
}
