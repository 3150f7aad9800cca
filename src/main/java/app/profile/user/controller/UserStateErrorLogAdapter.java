/*
 * Kotlin function reference that onAttach in UserProfileController passes as the error callback
 * for the userInfoRepo state subject. Its untyped invoke casts the error to Throwable and forwards
 * it to the static ErrorLogger.logError.
 */
package app.profile.user.controller;

import app.error.ErrorLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

// Function reference to ErrorLogger.logError(Throwable).
public final class UserStateErrorLogAdapter extends FunctionReference implements Function1 {
    public UserStateErrorLogAdapter(ErrorLogger errorLogger) {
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

    /**
     * Used through the raw Function1 interface; a non-Throwable argument fails the cast with
     * ClassCastException.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        ErrorLogger.logError(th);
    }
}
