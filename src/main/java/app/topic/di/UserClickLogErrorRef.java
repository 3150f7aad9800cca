/*
 * A bound Kotlin function reference to ErrorLogger.logError, passed to
 * ViewClicks.subscribeWithError as the error handler for live-user clicks. The name, owner and
 * signature methods describe the target for Kotlin reflection. invoke casts its argument to
 * Throwable and forwards it to the stored logger.
 */
package app.topic.di;

import app.error.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class UserClickLogErrorRef
  extends FunctionReference
  implements Function1
{
  public UserClickLogErrorRef(ErrorLogger errorLogger)
  {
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
    invoke((Throwable)throwable);
    return Unit.INSTANCE;
  }
  
  public final void invoke(Throwable throwable)
  {
    Intrinsics.checkParameterIsNotNull(throwable, "p1");
    ((ErrorLogger)this.receiver).logError(throwable);
  }
}
