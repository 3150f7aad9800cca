/*
 * Singleton RxJava Consumer for throwables whose accept hands each error to an empty method,
 * discarding it.
 */
package com.lorvodex.update.manager.channel;

import io.reactivex.functions.Consumer;

// Errors of the update check are ignored.
public final class ErrorConsumer<T> implements Consumer<Throwable> {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    public final void ignoreError(Throwable error) {
    }

    public void accept(Throwable error) {
        ignoreError(error);
    }
}
