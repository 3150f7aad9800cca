/*
 * Wraps the static ErrorLogger.logError as a one-argument Kotlin function object, so it can be
 * handed to FunctionConsumer as the error callback of an Rx subscription. The untyped invoke casts
 * its argument to Throwable, forwards it and returns Unit. getName, getOwner and getSignature
 * describe the referenced method for Kotlin reflection.
 */
package atme.notecard.injection;

import app.error.ErrorLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ErrorLogReference extends FunctionReference implements Function1 {
    public ErrorLogReference(ErrorLogger errorLogger) {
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
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    /**
     * Throws if the throwable is null before logging. The logger given to the constructor is kept
     * as the bound receiver, but the call itself goes through the static logError.
     */
    public final void invoke(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "p1");
        ErrorLogger.logError(throwable);
    }
}
