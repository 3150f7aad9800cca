/*
 * Wraps the static ErrorLogger.logError as a one-argument Kotlin function. TopicController passes
 * it as the error callback when it subscribes to the topic-info subject.
 */
package app.topic.toolbar;

import app.error.ErrorLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class TopicInfoLogErrorRef extends FunctionReference implements Function1 {
    public TopicInfoLogErrorRef(ErrorLogger errorLogger) {
        super(1, errorLogger);
    }

    @Override
    public Object invoke(Object value) {
        this.invoke((Throwable)value);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        ErrorLogger.logError(p1);
    }

    public final String getName() {
        return "logError";
    }

    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
    }

    public final String getSignature() {
        return "logError(Ljava/lang/Throwable;)V";
    }
}
