/*
 * RxJava error handler that passes every Throwable it receives to ErrorLogger.
 */
package share.action;

import app.error.ErrorLogger;

import io.reactivex.functions.Consumer;

public final class BlockErrorConsumer implements Consumer<Throwable> {

    public static final BlockErrorConsumer INSTANCE = new BlockErrorConsumer();

    @Override
    public void accept(Throwable t) {
        ErrorLogger.logError(t);
    }
}
