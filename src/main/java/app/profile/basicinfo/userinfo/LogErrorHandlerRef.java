/*
 * Wraps ErrorLogger.logError(Throwable) as a one-argument Kotlin function object.
 * ProfileUserInfoController uses it as the error callback of its subscription to the profile state
 * subject. getName, getOwner and getSignature describe the referenced function for Kotlin
 * reflection.
 */
package app.profile.basicinfo.userinfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import app.error.ErrorLogger;

public final class LogErrorHandlerRef extends FunctionReference implements Function1 {
    public LogErrorHandlerRef(ErrorLogger errorLogger) {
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
        invoke((Throwable) o);
        // Unit is returned because the generic Function1 contract needs a value, even though
        // logError returns nothing.
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable e) {
        ErrorLogger.logError(e);
    }
}
