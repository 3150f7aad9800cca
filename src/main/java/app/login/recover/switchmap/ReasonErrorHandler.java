/*
 * Logs errors from the reason upload in RecoverPresenter.submitReasons through AppLogger, so that
 * path never opens an appeal dialog. accept forwards to logError, which rejects a null Throwable
 * before logging. One static INSTANCE is shared.
 */
package app.login.recover.switchmap;

import com.app.base.utils.AppLogger;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ReasonErrorHandler<T> implements Consumer<Throwable> {
    public static final ReasonErrorHandler INSTANCE;

    public final void logError(Throwable it) {
        AppLogger logger = AppLogger.INSTANCE;
        Throwable error = it;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        logger.logError(error);
    }

    static {
        ReasonErrorHandler handler = new ReasonErrorHandler();
        INSTANCE = handler;
    }

    @Override
    public void accept(Throwable t) {
        this.logError(t);
    }
}
