/*
 * Adapts a Kotlin Function1 to an RxJava Consumer; accept passes each value to the callback and
 * ignores its return value.
 */
package explore.note.cards;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class FunctionConsumer implements Consumer {
    public final Function1 callback;

    public FunctionConsumer(Function1 callback) {
        this.callback = callback;
    }

    public final void accept(Object it) {
        callback.invoke(it);
    }
}
