/*
 * Wraps ErrorLogger.e as a one-argument Kotlin function that bindPresenterEvents uses as the error
 * handler for the presenter's image click stream. The Object overload casts its argument to
 * Throwable, forwards it to the logger and returns Unit.
 */
package app.feed.followguide;

import app.error.ErrorLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class AvatarFailureHandler extends FunctionReference implements Function1 {
    public AvatarFailureHandler(ErrorLogger errorLogger) {
        // Arity is 1, with the logger passed in as the bound receiver.
        super(1, errorLogger);
    }

    public final String getName() {
        return "e";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
    }

    public final String getSignature() {
        return "e(Ljava/lang/Throwable;)V";
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        // A null throwable is rejected here with an exception and never reaches the logger.
        Intrinsics.checkParameterIsNotNull(th, "p1");
        ErrorLogger.e(th);
    }
}
