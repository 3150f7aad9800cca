/*
 * Kotlin FunctionReference bound to an ErrorLogger that exposes ErrorLogger.e as a one-argument
 * function; the getters give its name, owner and signature for reflection, and invoke casts the
 * argument to Throwable, logs it and returns Unit.
 */
package app.feed.operate;

import app.error.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class UpdateReportErrorRef extends FunctionReference implements Function1 {
    public UpdateReportErrorRef(ErrorLogger errorLogger) {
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

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    /**
     * Typed overload the generic invoke delegates to.
     */
    public final void invoke(Throwable th) {
        ErrorLogger.e(th);
    }
}
