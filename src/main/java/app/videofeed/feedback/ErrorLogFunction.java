package app.videofeed.feedback;

import com.app.content.utils.log.ContentLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Wraps ContentLog.logError(Throwable) as a Function1. The name and signature describe that target
 * for Kotlin reflection.
 */
public final class ErrorLogFunction extends FunctionReference implements Function1 {
  public ErrorLogFunction(ContentLog paramContentLog) {
    super(1, paramContentLog);
  }
  
  public final String getName() {
    return "logError";
  }
  
  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(ContentLog.class);
  }
  
  public final String getSignature() {
    return "logError(Ljava/lang/Throwable;)V";
  }
  
  @Override
  public Object invoke(Object paramObject) {
    invoke((Throwable) paramObject);
    return Unit.INSTANCE;
  }
  
  public final void invoke(Throwable paramThrowable) {
    // A null throwable throws here before anything is logged.
    Intrinsics.checkParameterIsNotNull(paramThrowable, "p1");
    ContentLog log = (ContentLog) this.receiver;
    ContentLog.logError(paramThrowable);
  }
}
