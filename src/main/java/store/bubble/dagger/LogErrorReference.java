/*
 * Adapts ErrorLogger.logError into a one-argument function so it can serve as the error callback
 * of a stream subscription. The name, owner and signature methods describe the target function for
 * Kotlin reflection, while invoke unwraps the argument and forwards it to the bound receiver.
 */
package store.bubble.dagger;

import app.error.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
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

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        ((ErrorLogger) this.receiver).logError(p1);
    }
}
