/*
 * Wraps ErrorLogger.logError as a one-argument Kotlin function, used as the error handler for the
 * user info subscription in ProfileTabController's onAttach. getName, getOwner and getSignature
 * describe that target for Kotlin reflection.
 */
package app.profile.noteinfo;

import app.error.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class UserInfoLogErrorRef extends FunctionReference implements Function1 {
    public final String getName() {
        return "logError";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
    }

    public final String getSignature() {
        return "logError(Ljava/lang/Throwable;)V";
    }

    public final void invoke(Throwable p1) {
        // A null throwable fails this check before anything is logged.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        ErrorLogger.logError(p1);
    }

    public UserInfoLogErrorRef(ErrorLogger logger) {
        // Arity 1, with the logger bound as the receiver.
        super(1, logger);
    }

    @Override
    public Object invoke(Object value) {
        this.invoke((Throwable)value);
        return Unit.INSTANCE;
    }
}
