/*
 * Rejects the promise held by the given ChooseFileCallback with the error from the picking
 * pipeline; the type parameter T is unused.
 */
package com.lorvodex.reactnative.plugin.album;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer<T> implements Consumer<Throwable> {

    public final ChooseFileCallback callback;

    public ErrorConsumer(ChooseFileCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Throwable it) {
        this.callback.promise.reject(it);
    }
}
