/*
 * Kotlin function reference bound to an ErrorLogger that forwards each Throwable to its logError
 * method. The controller's impression subscription uses it as its error handler.
 */
package topic.relatednote.di;

import app.error.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ImpressionLogErrorFunction extends FunctionReference implements Function1 {
   public ImpressionLogErrorFunction(ErrorLogger logger) {
      super(1, logger);
   }

   /**
    * getName, getOwner and getSignature describe the referenced method for Kotlin reflection and
    * must match ErrorLogger.logError(Throwable).
    */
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

   /**
    * A null error fails checkParameterIsNotNull before reaching the logger.
    */
   public final void invoke(Throwable p1) {
      Intrinsics.checkParameterIsNotNull(p1, "p1");
      ((ErrorLogger)this.receiver).logError(p1);
   }
}
