/*
 * Kotlin Function1 bound to an ErrorLogger; handles errors from the filtered refreshSubject
 * subscription. It rejects a null throwable and forwards the rest to ErrorLogger.logError.
 */
package matrix.profile.collect;

import app.error.ErrorLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class RefreshErrorLogger extends FunctionReference implements Function1 {
    public RefreshErrorLogger(ErrorLogger errorLogger) {
        super(1, errorLogger);
    }

    /**
     * Name, owner and JVM signature that Kotlin reflection reports for this reference.
     */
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
     * Erased entry: casts to Throwable, delegates, and returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "p1");
        ErrorLogger.logError(th);
    }
}
