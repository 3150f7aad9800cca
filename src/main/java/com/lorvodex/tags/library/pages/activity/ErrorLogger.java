/*
 * RxJava error consumer that only prints the throwable's stack trace; one shared instance serves
 * as the subscribe error handler.
 */
package com.lorvodex.tags.library.pages.activity;

import io.reactivex.functions.Consumer;

public final class ErrorLogger<T> implements Consumer<Throwable> {
    public static final ErrorLogger instance = new ErrorLogger<>();

    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
