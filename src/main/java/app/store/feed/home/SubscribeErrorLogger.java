/*
 * Kotlin function reference that forwards a Throwable to ErrorLogger.logError, used as the error
 * handler of the category page's visibility subscription. The name, owner and signature getters
 * describe that target for Kotlin reflection.
 */
package app.store.feed.home;

import app.error.ErrorLogger;

import kotlin.Unit;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;

public final class SubscribeErrorLogger extends FunctionReference implements Function1 {
    public SubscribeErrorLogger(ErrorLogger logger) {
        super(1, logger);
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
    public Object invoke(Object error) {
        // Casts first, so a non-Throwable argument throws ClassCastException.
        this.invoke((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        ErrorLogger.logError(error);
    }
}
