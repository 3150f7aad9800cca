/*
 * Shared error callback that prints a Throwable's stack trace to standard error. The controller
 * uses it for the cache-deletion chain instead of the crash logger.
 */
package disk.cache.manage;

import io.reactivex.functions.Consumer;

public final class PrintStackTraceConsumer<T> implements Consumer<Throwable> {
    public static final PrintStackTraceConsumer INSTANCE = new PrintStackTraceConsumer();

    public PrintStackTraceConsumer() {
    }

    public final void printError(Throwable th) {
        th.printStackTrace();
    }

    @Override
    public void accept(Throwable th) {
        printError(th);
    }
}
