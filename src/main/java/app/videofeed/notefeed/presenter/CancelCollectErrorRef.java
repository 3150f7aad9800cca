/*
 * Kotlin function reference used as the error callback for the cancel-collect request in
 * VideoFeedNotePresenter. Its Function1 entry casts the argument to Throwable, rejects null
 * through Intrinsics, hands it to ErrorLogger.logError and returns Unit. The name, owner and
 * signature supply reflection metadata.
 */
package app.videofeed.notefeed.presenter;

import app.error.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class CancelCollectErrorRef extends FunctionReference implements Function1 {
  public CancelCollectErrorRef(ErrorLogger errorLogger) {
    super(1, errorLogger);
  }

  public final String getName() {
    return "e";
  }

  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
  }

  public final String getSignature() {
    return "e(Ljava/lang/Throwable;)V";
  }

  @Override
  public Object invoke(Object obj) {
    // A non-Throwable argument fails this cast with ClassCastException before the null check runs.
    invoke((Throwable) obj);
    return Unit.INSTANCE;
  }

  public final void invoke(Throwable p1) {
    Intrinsics.checkParameterIsNotNull(p1, "p1");
    ErrorLogger.logError(p1);
  }
}
