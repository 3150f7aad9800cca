/*
 * One-argument Kotlin function reference used as an Rx error handler: invoke(Object) casts the
 * value to Throwable and passes it to ErrorLogger.e, returning Unit. The constructor binds an
 * ErrorLogger as receiver with arity 1, and the reported name and descriptor describe e taking a
 * Throwable.
 */
package app.segment.video.presenter;

import app.error.ErrorLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ErrorAction extends FunctionReference implements Function1 {
    public final String getName() {
        return "e";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
    }

    public final String getSignature() {
        return "e(Ljava/lang/Throwable;)V";
    }

    public ErrorAction(ErrorLogger errorLogger) {
        super(1, errorLogger);
    }

    public final void invoke(Throwable p1) {
        ErrorLogger receiver = (ErrorLogger) this.receiver;
        ErrorLogger.e(p1);
    }

    @Override
    public Object invoke(Object obj) {
        // A value that is not a Throwable fails this cast with ClassCastException before anything
        // is logged.
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }
}
