/*
 * Bound reference to ErrorLogger.logError that TopicFragment.loadFirstPage uses as the error
 * callback for its first-page request. The Object overload casts to Throwable, and the typed
 * overload forwards to the logger captured at construction.
 */
package matrix.topic.notelist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import app.error.ErrorLogger;

public final class FirstPageErrorLogFunction extends FunctionReference implements Function1 {

    public FirstPageErrorLogFunction(ErrorLogger errorLogger) {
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

    /**
     * A non-Throwable argument fails with ClassCastException; Unit is returned so the object fits
     * Function1.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    /**
     * A null throwable is rejected before the logger is reached.
     */
    public final void invoke(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "p1");
        ((ErrorLogger) receiver).logError(th);
    }
}
