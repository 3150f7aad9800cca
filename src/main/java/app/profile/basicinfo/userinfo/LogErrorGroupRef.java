/*
 * Wraps the static ErrorLogger.logError(Throwable) as a one-argument Kotlin function object.
 * ProfileUserInfoController passes it as the error callback when it subscribes to the
 * related-recommendation load. The name, owner and signature getters describe that target for
 * Kotlin reflection.
 */
package app.profile.basicinfo.userinfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import app.error.ErrorLogger;

public final class LogErrorGroupRef extends FunctionReference implements Function1 {
    public LogErrorGroupRef(ErrorLogger errorLogger) {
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
        // Any argument that is not a Throwable fails here with a ClassCastException.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable e) {
        ErrorLogger.logError(e);
    }
}
