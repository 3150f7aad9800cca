/*
 * Singleton RxJava error consumer for the unfollow request in ShareOperateHandler; a failure is
 * only logged, and the callback is not called.
 */
package share.action;

import kotlin.jvm.internal.Intrinsics;

import app.error.ErrorLogger;

import io.reactivex.functions.Consumer;

/**
 * 自定义异常处理取消关注
 */
public final class UnfollowErrorConsumer<T> implements Consumer<Throwable> {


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

    public static final UnfollowErrorConsumer INSTANCE;

    static {
        UnfollowErrorConsumer var0 = new UnfollowErrorConsumer();
        INSTANCE = var0;
    }



}
