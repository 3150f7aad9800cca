/*
 * Adapts error logging to a Kotlin one-argument function, so an Rx error callback can pass a
 * Throwable straight to ErrorLogger. The controller creates one for each failed feedback request.
 */
package app.videofeed.feedback;

import app.error.ErrorLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Wraps ErrorLogger.logError(Throwable) as a Function1. The name and signature describe that target
 * for Kotlin reflection.
 */
public final class ErrorLogFunction extends FunctionReference implements Function1 {
  public ErrorLogFunction(ErrorLogger paramErrorLogger) {
    // Arity 1 matches Function1, and the logger is kept as the bound receiver.
    super(1, paramErrorLogger);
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
  public Object invoke(Object paramObject) {
    // The untyped entry point casts its argument, so a non-Throwable fails with
    // ClassCastException. It then returns Unit, as Kotlin callers expect.
    invoke((Throwable) paramObject);
    return Unit.INSTANCE;
  }
  
  public final void invoke(Throwable paramThrowable) {
    Intrinsics.checkParameterIsNotNull(paramThrowable, "p1");
    ErrorLogger log = (ErrorLogger) this.receiver;
    ErrorLogger.logError(paramThrowable);
  }
}
