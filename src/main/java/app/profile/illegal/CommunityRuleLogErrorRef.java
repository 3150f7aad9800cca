/*
 * Adapts an ErrorLogger into a one-argument Kotlin function, so its logError method can be used as
 * the error callback for community-rule clicks in the controller. The logger is kept as the
 * FunctionReference receiver, and the name, owner and signature getters describe that target for
 * Kotlin reflection.
 */
package app.profile.illegal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import app.error.ErrorLogger;

/**
 * Function reference to {@code ErrorLogger.logError(Throwable)}.
 */
public final class CommunityRuleLogErrorRef extends FunctionReference implements Function1 {
    public CommunityRuleLogErrorRef(ErrorLogger logger) {
        super(1, logger);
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

    public final void invoke(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "p1");
        ErrorLogger logger = (ErrorLogger)this.receiver;
        logger.logError(throwable);
    }

    @Override
    public Object invoke(Object throwable) {
        // Casting to Throwable means any other argument type fails with ClassCastException; the
        // Unit result satisfies the Kotlin function type.
        this.invoke((Throwable)throwable);
        return Unit.INSTANCE;
    }
}
