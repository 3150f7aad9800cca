/*
 * Wraps ErrorLogger.logError(Throwable) as a one-argument Kotlin function object.
 * ProfileUserInfoController uses it as the error callback for the presenter's action clicks. The
 * getters name the referenced function for Kotlin reflection.
 */
package app.profile.basicinfo.userinfo;

import app.error.ErrorLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class LogErrorRef extends FunctionReference implements Function1 {
    public LogErrorRef(ErrorLogger errorLogger) {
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
    public Object invoke(Object o) {
        // The cast throws a ClassCastException for any argument that is not a Throwable.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable e) {
        ErrorLogger.logError(e);
    }
}
