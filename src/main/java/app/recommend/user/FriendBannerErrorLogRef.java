/*
 * Serves as a Kotlin function reference that can be passed wherever a one-argument function is
 * expected. Invoke does the call, and the name, owner and signature methods describe the target
 * for Kotlin reflection.
 */
package app.recommend.user;

import app.error.ErrorLogger;
import kotlin.Unit;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;

/**
 * Forwards friend-banner load errors to ErrorLogger.logError. The receiver is not used, because
 * logError is called statically.
 */
public final class FriendBannerErrorLogRef extends FunctionReference implements Function1 {

    public FriendBannerErrorLogRef(ErrorLogger errorLogger) {
        // Arity 1 matches Function1.
        super(1, errorLogger);
    }

    @Override
    public Unit invoke(Object e) {
        // An argument that is not a Throwable throws ClassCastException here.
        ErrorLogger.logError((Throwable) e);
        return Unit.INSTANCE;
    }

    @Override
    public String getName() {
        return "logError";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
    }

    @Override
    public String getSignature() {
        // A JVM descriptor: one Throwable parameter and a void return.
        return "logError(Ljava/lang/Throwable;)V";
    }
}
