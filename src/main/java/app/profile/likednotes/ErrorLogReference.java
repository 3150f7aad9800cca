/*
 * Binds ErrorLogger's logError to a one-argument Kotlin function object, so callbacks that expect
 * a Function1 can forward a Throwable to the logger. The name, owner and signature getters
 * describe the bound method for Kotlin reflection.
 */
package app.profile.likednotes;

import app.error.ErrorLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * 异常日志上报
 */
public final class ErrorLogReference extends FunctionReference implements Function1 {

    public ErrorLogReference(ErrorLogger categoryId) {
        // Arity 1, with the logger kept as the bound receiver that the typed invoke later casts
        // back.
        super(1, categoryId);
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
    public Object invoke(Object value) {
        // A non-Throwable argument fails here with a ClassCastException; otherwise the result is
        // Unit.
        this.invoke((Throwable)value);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable p1) {
        // A null throwable is rejected before it reaches the logger.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        ((ErrorLogger)this.receiver).logError(p1);
    }
}
