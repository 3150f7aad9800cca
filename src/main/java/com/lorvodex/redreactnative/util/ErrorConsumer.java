/*
 * Shared singleton error handler for the openPage subscription, so a timeout there reaches no
 * caller.
 */
package com.lorvodex.redreactnative.util;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer<T> implements Consumer<Throwable> {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    // Errors are ignored.
    @Override
    public final void accept(Throwable it) {
    }
}
