/*
 * A Consumer that ignores every event; the shared INSTANCE fills a slot that requires a handler
 * but should do nothing.
 */
package com.lorvodex.recover.search.view;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer<T> implements Consumer<Object> {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    public final void accept(Object event) {
    }
}
