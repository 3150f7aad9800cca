/*
 * Function-reference object that sends a Throwable to ErrorLogger.logError rather than
 * ErrorLogger.e; the name, owner and signature getters describe that target for Kotlin reflection,
 * and the generic invoke casts its argument and returns Unit.
 */
package app.feed.operate;

import app.error.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class LogErrorRef extends FunctionReference implements Function1 {
    public LogErrorRef(ErrorLogger errorLogger) {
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

    /**
     * A non-Throwable argument raises ClassCastException before anything is logged.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        ErrorLogger.logError(th);
    }
}
