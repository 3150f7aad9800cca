/*
 * Wraps ErrorLogger.logError as a one-argument Kotlin function reference. TopicController uses it
 * as the error handler for the note-divider subscription. getName, getOwner and getSignature give
 * reflection metadata, and invoke casts the argument to Throwable and logs it.
 */
package matrix.topic.noteinfo;

import app.error.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class TopicLogErrorFunctionDivider extends FunctionReference implements Function1 {
    public TopicLogErrorFunctionDivider(ErrorLogger errorLogger) {
        // Arity 1 matches logError's single Throwable parameter, and the logger passed in becomes
        // the bound receiver.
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
    public Object invoke(Object o) {
        // Called through the raw Function1 interface. The cast fails with a ClassCastException for
        // any non-Throwable, and Unit is returned as the Kotlin result.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        // Rejects a null error with an exception naming "p1", so logError only receives non-null
        // throwables.
        Intrinsics.checkParameterIsNotNull(th, "p1");
        ErrorLogger.logError(th);
    }
}
