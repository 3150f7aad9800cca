/*
 * Kotlin function reference object that forwards a Throwable to ErrorLogger.e; the question dialog
 * controller passes it as the error callback of its feedback request.
 */
package matrix.question.dialog;

import app.error.ErrorLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class FeedbackErrorHandler extends FunctionReference implements Function1 {
    public FeedbackErrorHandler(ErrorLogger errorLogger) {
        super(1, errorLogger);
    }

    /**
     * getName, getOwner and getSignature are metadata that Kotlin reflection reads to identify the
     * referenced member; invocation does not use them.
     */
    public final String getName() {
        return "e";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
    }

    public final String getSignature() {
        return "e(Ljava/lang/Throwable;)V";
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    /**
     * Rejects a null throwable with an error naming p1, then passes it to the static
     * ErrorLogger.e.
     */
    public final void invoke(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "p1");
        ErrorLogger receiver = (ErrorLogger) this.receiver;
        ErrorLogger.e(th);
    }
}
