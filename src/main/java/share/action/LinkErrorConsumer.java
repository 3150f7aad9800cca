/*
 * Singleton RxJava error consumer that ShareOperateHandler uses for its copy-link code request; a
 * failure is only written to ErrorLogger and nothing else changes.
 */
package share.action;

import kotlin.jvm.internal.Intrinsics;

import app.error.ErrorLogger;

import io.reactivex.functions.Consumer;

/**
 * 自定义异常处理复制链接
 */
public final class LinkErrorConsumer<T> implements Consumer<Throwable> {


    /**
     * 记录异常
     */
    public final void logError(Throwable p1) {
        // Throws if the throwable is null, so nothing is logged in that case.
        Intrinsics.checkExpressionValueIsNotNull(p1, "it");
        ErrorLogger.logThrowable(p1);
    }

    /**
     * 接收异常
     */
    @Override
    public void accept(final Throwable throwable) {
        logError(throwable);
    }

    public static final LinkErrorConsumer INSTANCE;

    static {
        LinkErrorConsumer var0 = new LinkErrorConsumer();
        INSTANCE = var0;
    }

}
