/*
 * Wraps ErrorLogger.e as a one-argument Kotlin function, passed as the error handler when the
 * controller binds its auto-hide timer. The untyped invoke casts its argument to Throwable, logs
 * it and returns Unit, while getOwner, getName and getSignature describe the referenced method to
 * Kotlin reflection.
 */
package app.videofeed.playback;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function1;

import app.error.ErrorLogger;

public final class ErrorLogFunction extends FunctionReference implements Function1 {
    public ErrorLogFunction(ErrorLogger receiver) {
        super(1, receiver);
    }

    @Override
    public Object invoke(Object p1) {
        invoke((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable p1) {
        ErrorLogger.e(p1);
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
    }

    public final String getName() {
        return "e";
    }

    public final String getSignature() {
        return "e(Ljava/lang/Throwable;)V";
    }
}
