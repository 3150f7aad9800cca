/*
 * Singleton RxJava error consumer for the sticky and unsticky request in ShareOperateHandler; a
 * failure is only logged, so no event, toast or callback follows.
 */
package share.action;

import kotlin.jvm.internal.Intrinsics;

import app.error.ErrorLogger;

import io.reactivex.functions.Consumer;

/**
 * 自定义异常处理置顶、取消置顶
 */
public final class StickyErrorConsumer<T> implements Consumer<Throwable> {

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

    public static final StickyErrorConsumer INSTANCE;

    static {
        StickyErrorConsumer var0 = new StickyErrorConsumer();
        INSTANCE = var0;
    }

}
