/*
 * Wraps ErrorLogger.logError as a one-argument Kotlin function. ConsumerAdapter then lets the
 * controller's load-more subscription hand its errors to this function.
 */
package app.recommend.user;

import app.error.ErrorLogger;
import kotlin.Unit;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;

public final class LoadMoreErrorLogRef extends FunctionReference implements Function1 {

    public LoadMoreErrorLogRef(ErrorLogger errorLogger) {
        super(1, errorLogger);
    }

    @Override
    public Unit invoke(Object e) {
        // The argument must be a Throwable, as it is in an Rx error callback; any other value
        // throws ClassCastException.
        ErrorLogger.logError((Throwable) e);
        return Unit.INSTANCE;
    }

    /**
     * getName, getOwner and getSignature describe the referenced method to Kotlin reflection.
     */
    @Override
    public String getName() {
        return "logError";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
    }

    @Override
    public String getSignature() {
        return "logError(Ljava/lang/Throwable;)V";
    }
}
