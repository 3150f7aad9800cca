/*
 * Wraps ErrorLogger's e method as a one-argument Kotlin function, so the controller can pass it as
 * the error callback of its playback-progress subscription.
 */
package segmentprogress;

import app.error.ErrorLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ProgressErrorHandler extends FunctionReference implements Function1 {
    public ProgressErrorHandler(ErrorLogger errorLogger) {
        super(1, errorLogger);
    }

    public String getName() {
        return "e";
    }

    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
    }

    public String getSignature() {
        return "e(Ljava/lang/Throwable;)V";
    }

    /**
     * Function1 must return an object, so the typed overload runs and Unit.INSTANCE is returned;
     * an argument that is not a Throwable fails the cast.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    /**
     * The error is passed to ErrorLogger.e unchanged.
     */
    public final void invoke(Throwable throwable) {
        ErrorLogger receiver = (ErrorLogger) this.receiver;
        ErrorLogger.e(throwable);
    }
}
