package topic.multitabnote;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import app.error.ErrorLogger;

/* Function reference to ErrorLogger.logError, used as an error handler. */
public final class PageChangeLogErrorFunction extends FunctionReference implements Function1 {
    /**
     * Same as JumpClickLogErrorFunction: arity 1, bound to the given ErrorLogger. This instance serves
     * the page-change subscription.
     */
    public PageChangeLogErrorFunction(ErrorLogger errorLogger) {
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

    /**
     * A non-Throwable argument throws ClassCastException here. A null argument is rejected in the
     * typed overload.
     */
    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        ErrorLogger.logError(p1);
    }
}
