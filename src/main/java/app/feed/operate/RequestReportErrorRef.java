/*
 * Function1 wrapper around ErrorLogger.e, implemented as a Kotlin FunctionReference: the
 * reflection getters identify the logging method and its owner, and invoke casts the incoming
 * object to Throwable, logs it and returns Unit.
 */
package app.feed.operate;

import app.error.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class RequestReportErrorRef extends FunctionReference implements Function1 {
    public RequestReportErrorRef(ErrorLogger errorLogger) {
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
     * The typed overload, callable from Java without the cast.
     */
    public final void invoke(Throwable th) {
        ErrorLogger.e(th);
    }
}
