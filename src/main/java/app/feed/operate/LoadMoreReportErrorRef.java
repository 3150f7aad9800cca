/*
 * One-argument function object that logs a Throwable through ErrorLogger.e. It subclasses Kotlin's
 * FunctionReference with the ErrorLogger as bound receiver, reports the target's name, owning
 * class and JVM signature for reflection, and returns Unit from the generic invoke.
 */
package app.feed.operate;

import app.error.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class LoadMoreReportErrorRef extends FunctionReference implements Function1 {
    public LoadMoreReportErrorRef(ErrorLogger errorLogger) {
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

    /**
     * The cast requires a Throwable argument.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        ErrorLogger.e(th);
    }
}
