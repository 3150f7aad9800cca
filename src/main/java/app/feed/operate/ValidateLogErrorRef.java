/*
 * Function-reference object wrapping ErrorLogger.logError, used as the error handler of the
 * share-validation request in FeedOperateHandler; the getters describe the target for reflection
 * and invoke casts the argument to Throwable, logs it and returns Unit.
 */
package app.feed.operate;

import app.error.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ValidateLogErrorRef extends FunctionReference implements Function1 {
    public ValidateLogErrorRef(ErrorLogger errorLogger) {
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
     * Other argument types throw ClassCastException.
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
