package com.lorvodex.update.manager.channel;

import o.a.i0.g;

// Errors of the update check are ignored.
public final class ErrorConsumer<T> implements g<Throwable> {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    public final void ignoreError(Throwable th) {
    }

    public void accept(Throwable th) {
        ignoreError(th);
    }
}
