/*
 * Error consumer that does nothing with the throwable; attached through doOnError it only
 * observes, so the error still reaches the subscriber.
 */
package app.note.filter.model;

import io.reactivex.functions.Consumer;

/**
 * 忽略错误消费者 - 用于处理异步操作中的错误，静默忽略错误
 */
final class IgnoreErrorConsumer<T> implements Consumer<Throwable> {

    public final void ignoreError(Throwable th) {
    }

    @Override
    public void accept(Throwable t) {
        ignoreError(t);
    }

    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

}
