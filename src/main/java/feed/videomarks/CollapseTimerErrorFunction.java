/*
 * Wraps error logging as a one-argument Kotlin function reference, so it can be passed as an error
 * callback. The untyped invoke casts its argument to Throwable and passes it to the typed invoke,
 * which logs it through ErrorLogger, and then returns Unit.
 */
package feed.videomarks;

import app.error.ErrorLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class CollapseTimerErrorFunction extends FunctionReference implements Function1 {
    public CollapseTimerErrorFunction(ErrorLogger param) {
        super(1, param);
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
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable p1) {
        // A null Throwable fails this check and throws before anything is logged.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        ErrorLogger receiver = (ErrorLogger) this.receiver;
        // The static logger does the logging, so the bound receiver does not affect the result.
        ErrorLogger.log(p1);
    }
}
