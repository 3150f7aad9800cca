/*
 * Shared singleton item handler for the openPage subscription; BundleSubscriber emits nothing for
 * it to receive.
 */
package com.lorvodex.redreactnative.util;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer<T> implements Consumer<Object> {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void accept(Object it) {
    }
}
