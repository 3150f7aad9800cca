/*
 * Lets the static logger be passed wherever a Kotlin Function1 is expected, as in
 * ConversionController's subscription.
 */
package app.profile.brand.conversion;

import app.error.ErrorLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/* Function reference to ErrorLogger.logError, used as an error callback. */
public final class ErrorLogFunction extends FunctionReference implements Function1 {
    public ErrorLogFunction(ErrorLogger errorLogger) {
        // Arity is 1 and errorLogger is the bound receiver. The name, owner and signature below
        // describe the target for Kotlin reflection and for equality checks.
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
        // A null error throws here instead of reaching logError.
        Intrinsics.checkParameterIsNotNull(th, "p1");
        ErrorLogger.logError((Throwable) th);
        return Unit.INSTANCE;
    }
}
