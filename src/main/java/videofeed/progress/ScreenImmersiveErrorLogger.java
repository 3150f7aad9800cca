/*
 * Wraps ErrorLogger.logError as a one-argument Kotlin function, so it can be passed as an error
 * callback; the controller hands it errors from its immersive-change subscription. getName,
 * getOwner and getSignature describe the referenced method for Kotlin reflection, and the generic
 * invoke returns Unit.
 */
package videofeed.progress;

import app.error.ErrorLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ScreenImmersiveErrorLogger extends FunctionReference implements Function1 {
    public ScreenImmersiveErrorLogger(ErrorLogger errorLogger) {
        super(1, errorLogger);
    }

    @Override
    public final String getName() {
        return "logError";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
    }

    @Override
    public final String getSignature() {
        return "logError(Ljava/lang/Throwable;)V";
    }

    @Override
    public Object invoke(Object th) {
        // A non-Throwable argument fails this cast with ClassCastException, and a null one fails
        // the check below.
        invoke((Throwable) th);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        ErrorLogger.logError(p1);
    }
}
