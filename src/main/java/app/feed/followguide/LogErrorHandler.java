/*
 * Wraps ErrorLogger.logError as a one-argument Kotlin function, used as the error handler for the
 * follow lead countdown stream. The Object overload casts to Throwable, logs it and returns Unit.
 */
package app.feed.followguide;

import app.error.ErrorLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class LogErrorHandler extends FunctionReference implements Function1 {
    public LogErrorHandler(ErrorLogger errorLogger) {
        super(1, errorLogger);
    }

    /**
     * The name, owner and signature describe logError on ErrorLogger, taking a Throwable, for
     * Kotlin reflection.
     */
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

    public final void invoke(Throwable th) {
        // A null throwable is rejected here with an exception before it is logged.
        Intrinsics.checkParameterIsNotNull(th, "p1");
        ErrorLogger.logError(th);
    }
}
