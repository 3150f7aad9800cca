/*
 * Adapts ErrorLogger.logError to a Kotlin Function1 that takes a Throwable. This lets it be passed
 * as the error handler of an Rx subscription; VideoItemController uses it for single clicks. The
 * getters give the name, owner class and JVM signature that Kotlin reflection reports.
 */
package app.video.feed.item.component;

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

    public final void invoke(Throwable p1) {
        ErrorLogger.logError(p1);
    }

    @Override
    public Object invoke(Object p1) {
        // The generic entry casts its argument, so anything but a Throwable throws
        // ClassCastException. It returns Unit because a Kotlin Function1 must return a value.
        invoke((Throwable) p1);
        return Unit.INSTANCE;
    }
}
