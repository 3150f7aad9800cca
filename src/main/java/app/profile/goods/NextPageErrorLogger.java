/*
 * Kotlin function reference that forwards a Throwable to ErrorLogger.logError. Its name, owner and
 * signature describe that target for reflection. GoodsFragment wraps it in ConsumerWrapper as the
 * error handler of each next-page load started from the presenter's recycle subject.
 */
package app.profile.goods;

import app.error.ErrorLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class NextPageErrorLogger extends FunctionReference implements Function1 {
    public NextPageErrorLogger(ErrorLogger errorLogger) {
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
        // Unit.INSTANCE is returned so ConsumerWrapper's non-null result check passes.
        this.invoke((Throwable)error);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable p1) {
        // Throws on a null error instead of passing it on to logError.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        ErrorLogger.logError(p1);
    }
}
