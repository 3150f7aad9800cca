/*
 * Wraps the static ErrorLogger.logError as a Kotlin Function1, which the controller uses as the
 * error callback for its follow-guide subscription. invoke casts its argument to Throwable, so any
 * other type throws ClassCastException, and returns Unit. getName, getOwner and getSignature
 * describe logError on ErrorLogger to Kotlin reflection.
 */
package app.videofeed.notecontent.di;

import app.error.ErrorLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class LogErrorReference extends FunctionReference implements Function1 {
    public LogErrorReference(ErrorLogger errorLogger) {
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
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable p1) {
        ErrorLogger.logError(p1);
    }
}
