/*
 * Kotlin function reference that sends a Throwable to ErrorLogger.logError, with name, owner and
 * signature metadata for reflection. GoodsFragment passes it to ViewClicks.bind as the error
 * handler of the filtered goods-refresh stream.
 */
package app.profile.goods;

import app.error.ErrorLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class RefreshTabErrorLogger extends FunctionReference implements Function1 {
    public RefreshTabErrorLogger(ErrorLogger errorLogger) {
        super(1, errorLogger);
    }

    public final String getName() {
        return "logError";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
    }

    public final String getSignature() {
        return "logError(Ljava/lang/Throwable;)V";
    }

    @Override
    public Object invoke(Object error) {
        // The cast assumes the argument is a Throwable. Returning Unit satisfies the Function1
        // contract.
        this.invoke((Throwable)error);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable p1) {
        // A null error throws here instead of reaching logError.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        ErrorLogger.logError(p1);
    }
}
