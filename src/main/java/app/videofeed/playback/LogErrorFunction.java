/*
 * Wraps ErrorLogger.logError as a one-argument Kotlin function, used as the error handler for the
 * controller's follow-guide click binding. invoke(Object) casts its argument to Throwable, logs it
 * and returns Unit, while getOwner, getName and getSignature describe the wrapped method to Kotlin
 * reflection.
 */
package app.videofeed.playback;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function1;

import app.error.ErrorLogger;

public final class LogErrorFunction extends FunctionReference implements Function1 {
    public LogErrorFunction(ErrorLogger receiver) {
        super(1, receiver);
    }

    @Override
    public Object invoke(Object p1) {
        invoke((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable p1) {
        ErrorLogger.logError(p1);
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
    }

    public final String getName() {
        return "logError";
    }

    public final String getSignature() {
        return "logError(Ljava/lang/Throwable;)V";
    }
}
