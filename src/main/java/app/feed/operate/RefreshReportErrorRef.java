/*
 * Bound Kotlin function reference that hands a Throwable to ErrorLogger.e; the getters describe
 * method name, owner and JVM signature for reflection, and the Object overload of invoke casts the
 * argument, logs it and returns Unit.
 */
package app.feed.operate;

import app.error.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class RefreshReportErrorRef extends FunctionReference implements Function1 {
    public RefreshReportErrorRef(ErrorLogger errorLogger) {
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
     * Passing anything but a Throwable fails at the cast.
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
