/*
 * RxJava error handler used for the unblock request. Every Throwable it receives is passed to
 * ErrorLogger.
 */
package share.action;

import app.error.ErrorLogger;

import io.reactivex.functions.Consumer;

public final class UnblockErrorConsumer implements Consumer<Throwable> {

    public static final UnblockErrorConsumer INSTANCE = new UnblockErrorConsumer();

    @Override
    public void accept(Throwable t) {
        ErrorLogger.logError(t);
    }
}
