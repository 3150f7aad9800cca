/*
 * Wraps an ErrorLogger as a one-argument Kotlin function, with the logger bound as its receiver,
 * so it can serve as a stream's error handler.
 */
package app.topic.di;

import app.error.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Same forwarding to ErrorLogger.logError as UserClickLogErrorRef. Used for errors from the refer text
 * click stream.
 */
public final class ReferTextClickLogErrorRef
  extends FunctionReference
  implements Function1
{
  public ReferTextClickLogErrorRef(ErrorLogger errorLogger)
  {
    // Sets arity 1 and keeps the logger as the receiver, which the typed invoke casts back.
    super(1, errorLogger);
  }
  
  public final String getName()
  {
    return "logError";
  }
  
  public final kotlin.reflect.KDeclarationContainer getOwner()
  {
    return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
  }
  
  public final String getSignature()
  {
    return "logError(Ljava/lang/Throwable;)V";
  }
  
  @Override
  public Object invoke(Object throwable)
  {
    // A non-Throwable argument makes this cast throw ClassCastException; a normal call always
    // returns Unit.
    invoke((Throwable)throwable);
    return Unit.INSTANCE;
  }
  
  public final void invoke(Throwable throwable)
  {
    // A null throwable fails here with an exception naming "p1", before anything is logged.
    Intrinsics.checkParameterIsNotNull(throwable, "p1");
    ((ErrorLogger)this.receiver).logError(throwable);
  }
}
