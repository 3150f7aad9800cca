/*
 * A one-argument function bound to a CrashLogger instance that forwards a Throwable to its
 * logError method and returns Unit. The name, owner and signature getters describe that target for
 * Kotlin reflection. DiskCacheMonitor wraps it in FunctionConsumer as the error handler of the
 * low-space check.
 */
package disk.cache.manage;

import storage.util.CrashLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ErrorLoggingFunction extends FunctionReference implements Function1 {
    public ErrorLoggingFunction(CrashLogger crashLogger) {
        super(1, crashLogger);
    }

    public final String getName() {
        return "logError";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CrashLogger.class);
    }

    public final String getSignature() {
        return "logError(Ljava/lang/Throwable;)V";
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        ((CrashLogger) this.receiver).logError(error);
    }
}
