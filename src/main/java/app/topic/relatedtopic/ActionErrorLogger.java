/*
 * Adapts ErrorLogger.logError into a Kotlin one-argument function, so TopicController can pass it
 * to ViewClicks.subscribeWithErrorHandler as the error callback of the filter item click stream.
 */
package app.topic.relatedtopic;

import app.error.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ActionErrorLogger extends FunctionReference implements Function1 {
    public ActionErrorLogger(ErrorLogger errorLogger) {
        super(1, errorLogger);
    }

    /**
     * Name, owner and signature describe logError(Throwable) for Kotlin reflection on this
     * reference.
     */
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
        // Any argument that is not a Throwable fails this cast with ClassCastException.
        return invoke((Throwable) th);
    }

    public final Unit invoke(Throwable th) {
        ErrorLogger.logError(th);
        return Unit.INSTANCE;
    }
}
