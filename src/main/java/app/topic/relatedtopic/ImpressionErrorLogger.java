/*
 * Wraps ErrorLogger.logError as a Kotlin one-argument function; TopicController hands it to
 * ViewClicks.subscribeWithErrorHandler as the error callback of the link text click stream.
 */
package app.topic.relatedtopic;

import app.error.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ImpressionErrorLogger extends FunctionReference implements Function1 {
    public ImpressionErrorLogger(ErrorLogger errorLogger) {
        // Arity 1, with the passed ErrorLogger kept as the bound receiver, while invoke itself
        // calls the static logError.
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
    public final Object invoke(Object th) {
        return invoke((Throwable) th);
    }

    public final Unit invoke(Throwable th) {
        ErrorLogger.logError(th);
        // Function1 needs a return value, so Unit.INSTANCE marks that the call completed.
        return Unit.INSTANCE;
    }
}
