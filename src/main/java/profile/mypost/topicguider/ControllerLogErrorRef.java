/*
 * Wraps the error logger's logError as a one-argument Kotlin function reference, used as the error
 * handler for the controller's topic click-info subscription. The untyped invoke casts its
 * argument to Throwable, passes it to the typed invoke and returns Unit.
 */
package profile.mypost.topicguider;

import org.jetbrains.annotations.NotNull;

import app.error.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ControllerLogErrorRef extends FunctionReference implements Function1 {
    ControllerLogErrorRef(ErrorLogger p1) {
        // Arity 1, with the logger passed as the bound receiver.
        super(1, p1);
    }

    public final String getName() {
        return "logError";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
    }

    public final String getSignature() {
        return "logError(Ljava/lang/Throwable;)V";
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull Throwable error) {
        // A null error fails here with an exception naming p1, so nothing is logged for it.
        Intrinsics.checkParameterIsNotNull(error, "p1");
        ErrorLogger.logError(error);
    }
}
