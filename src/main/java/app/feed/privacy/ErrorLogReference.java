/*
 * Kotlin function object of arity one that hands a Throwable to ErrorLogger.logError, and reports
 * its name, owner class and JVM signature for reflection.
 */
package app.feed.privacy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import app.error.ErrorLogger;

// Function reference to ErrorLogger.logError.
public final class ErrorLogReference extends FunctionReference implements Function1 {
    public ErrorLogReference(ErrorLogger errorLogger) {
        // Arity 1, with the given logger bound as receiver.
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
    public Object invoke(Object p1) {
        // The generic entry casts to Throwable, so any other argument type fails with
        // ClassCastException, and it returns Unit to satisfy Function1.
        invoke((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        ErrorLogger.logError(p1);
    }
}
