/*
 * A function reference to ErrorLogger.logError, used as the error handler for the add-to-cart
 * request. getName, getOwner and getSignature describe that target for Kotlin reflection, while
 * invoke does the logging.
 */
package matrix.goods.cart.page;

import app.error.ErrorLogger;

import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class LogErrorFunction extends FunctionReference implements Function1 {
  public LogErrorFunction(ErrorLogger receiver) {
    // Arity 1, meaning one Throwable argument; invoke calls the static logError, not a method on
    // the stored receiver.
    super(1, receiver);
  }

  @java.lang.Override
  public final String getName() {
    return "logError";
  }

  @java.lang.Override
  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
  }

  @java.lang.Override
  public final String getSignature() {
    return "logError(Ljava/lang/Throwable;)V";
  }

  @java.lang.Override
  public final Unit invoke(Object p1) {
    // A null argument throws before anything is logged, and a non-Throwable argument throws
    // ClassCastException.
    Intrinsics.checkParameterIsNotNull(p1, "p1");
    ErrorLogger.logError((Throwable) p1);
    return Unit.INSTANCE;
  }
}
