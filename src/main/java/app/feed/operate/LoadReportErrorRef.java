/*
 * Adapts ErrorLogger.e to Kotlin's Function1 so a Throwable handler can be passed as a function
 * value; the metadata getters name the target method, its owner class and its JVM descriptor, and
 * invoke forwards the Throwable and yields Unit.
 */
package app.feed.operate;

import app.error.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class LoadReportErrorRef extends FunctionReference implements Function1 {
    public LoadReportErrorRef(ErrorLogger errorLogger) {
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

    /**
     * Anything other than a Throwable fails the cast.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        ErrorLogger.e(th);
    }
}
