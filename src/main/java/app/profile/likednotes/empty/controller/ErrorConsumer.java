/*
 * Rx error handler that sends each Throwable to ErrorLogger; toggleLike passes INSTANCE as its
 * onError.
 */
package app.profile.likednotes.empty.controller;

import app.error.ErrorLogger;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer<T> implements Consumer<Throwable> {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer<>();

    public final void logError(Throwable it) {
        ErrorLogger.log(it);
    }

    @Override
    public void accept(Throwable it) {
        logError(it);
    }
}
