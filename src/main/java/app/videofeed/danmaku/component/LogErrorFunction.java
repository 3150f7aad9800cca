/*
 * Function reference that forwards a Throwable to ErrorLogger.logError and serves as the error
 * handler for DanmakuController's subscriptions. getName, getOwner and getSignature describe the
 * referenced function for Kotlin reflection. The untyped invoke casts its argument to Throwable,
 * so an argument of another type throws ClassCastException, and a null argument fails the
 * parameter check.
 */
package app.videofeed.danmaku.component;

import app.error.ErrorLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class LogErrorFunction extends FunctionReference implements Function1 {
    public LogErrorFunction(ErrorLogger errorLogger) {
        super(1, errorLogger);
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
    public Object invoke(Object error) {
        this.invoke((Throwable)error);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        Intrinsics.checkParameterIsNotNull(error, "p1");
        ErrorLogger logger = (ErrorLogger)this.receiver;
        ErrorLogger.logError(error);
    }
}
