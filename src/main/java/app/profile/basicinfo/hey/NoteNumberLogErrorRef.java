/*
 * A Kotlin function reference that forwards a Throwable to ErrorLogger.logError. The controller
 * passes it as the error handler for the note-number subscription. getOwner, getName and
 * getSignature describe the referenced function for Kotlin reflection, and invoke rejects a null
 * throwable before logging.
 */
package app.profile.basicinfo.hey;

import app.error.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class NoteNumberLogErrorRef extends FunctionReference implements Function1 {
    public NoteNumberLogErrorRef(ErrorLogger logger) {
        // Arity 1, with the logger passed as the bound receiver; logError itself is called
        // statically.
        super(1, logger);
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
    }

    public final String getName() {
        return "logError";
    }

    public final String getSignature() {
        return "logError(Ljava/lang/Throwable;)V";
    }

    @Override
    public Object invoke(Object throwable) {
        invoke((Throwable) throwable);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "p1");
        ErrorLogger.logError(throwable);
    }
}
