/*
 * Logs errors from the keyword-list load in RecoverPresenter.loadData through AppLogger. accept
 * forwards to logError, which rejects a null Throwable through Kotlin's check. A single static
 * INSTANCE serves every subscription.
 */
package app.login.recover.switchmap;

import com.app.base.utils.AppLogger;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class SearchWordErrorHandler<T> implements Consumer<Throwable> {
    public static final SearchWordErrorHandler INSTANCE;

    public final void logError(Throwable it) {
        AppLogger logger = AppLogger.INSTANCE;
        Throwable error = it;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        logger.logError(error);
    }

    static {
        SearchWordErrorHandler handler = new SearchWordErrorHandler();
        INSTANCE = handler;
    }

    @Override
    public void accept(Throwable t) {
        this.logError(t);
    }
}
