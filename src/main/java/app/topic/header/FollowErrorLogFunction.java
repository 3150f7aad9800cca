/*
 * Kotlin function reference to ErrorLogger.logError, used with ConsumerAdapter as the error
 * callback of the follow and unfollow requests. getName, getOwner and getSignature describe the
 * target method for Kotlin reflection. The untyped invoke casts its argument to Throwable, rejects
 * null, logs the throwable and returns Unit.
 */
package app.topic.header;

import app.error.ErrorLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class FollowErrorLogFunction extends FunctionReference implements Function1 {
    public FollowErrorLogFunction(ErrorLogger errorLogger) {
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
        invoke((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "p1");
        ErrorLogger.logError(th);
    }
}
