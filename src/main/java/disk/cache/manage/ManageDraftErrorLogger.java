/*
 * A Kotlin function reference to CrashLogger.logError. Wrapped in ErrorHandlingConsumer, it logs
 * errors raised while handling the manage-draft click.
 */
package disk.cache.manage;

import storage.util.CrashLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ManageDraftErrorLogger extends FunctionReference implements Function1 {
    public ManageDraftErrorLogger(CrashLogger crashLogger) {
        // Hands arity 1 and the CrashLogger instance to the base as the bound receiver; the three
        // getters below describe that logError.
        super(1, crashLogger);
    }

    @Override
    public final String getName() {
        return "logError";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CrashLogger.class);
    }

    @Override
    public final String getSignature() {
        return "logError(Ljava/lang/Throwable;)V";
    }

    @Override
    public Object invoke(Object o) {
        // Casts to Throwable, so any other argument throws ClassCastException; returns Unit as
        // Function1 requires.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        CrashLogger.logError(th);
    }
}
