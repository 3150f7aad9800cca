/*
 * Adapts ErrorLogger.e into a one-argument Kotlin function, which the initial-load subscription
 * uses as its error callback. getName, getOwner and getSignature describe that target to Kotlin
 * reflection.
 */
package app.feed.collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import app.error.ErrorLogger;

public final class LoadErrorHandler extends FunctionReference implements Function1 {
    public LoadErrorHandler(ErrorLogger errorLogger) {
        super(1, errorLogger);
    }

    @Override
    public final String getName() {
        return "e";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
    }

    @Override
    public final String getSignature() {
        return "e(Ljava/lang/Throwable;)V";
    }

    public final void invoke(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "p1");
        ErrorLogger.e(th);
    }

    /**
     * The untyped invoke casts its argument to Throwable, so a non-throwable argument fails with
     * ClassCastException. After logging it returns Unit.
     */
    @Override
    public Object invoke(Object e) {
        invoke((Throwable) e);
        return Unit.INSTANCE;
    }
}
