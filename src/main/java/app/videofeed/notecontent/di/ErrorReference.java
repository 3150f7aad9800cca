/*
 * Wraps the static ErrorLogger.e as a Kotlin Function1, which the controller uses as the error
 * callback for its topic-action subscription. invoke casts its argument to Throwable and returns
 * Unit. The name, owner and signature overrides let Kotlin reflection identify the target as
 * method e of ErrorLogger.
 */
package app.videofeed.notecontent.di;

import app.error.ErrorLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ErrorReference extends FunctionReference implements Function1 {
    public ErrorReference(ErrorLogger errorLogger) {
        super(1, errorLogger);
    }

    @Override
    public final String getName() {
        return "e";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
    }

    @Override
    public final String getSignature() {
        return "e(Ljava/lang/Throwable;)V";
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable p1) {
        ErrorLogger.e(p1);
    }
}
