/*
 * A function object standing for ErrorLogger.logError. TopicController passes it as the error
 * handler of its click subscription. Calling it with a Throwable logs that error and returns Unit.
 */
package topic.banner;

import app.error.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class LogErrorFunction extends FunctionReference implements Function1 {
   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
   }

   @Override
   public final String getName() {
      return "logError";
   }

   @Override
   public final String getSignature() {
      // This is the JVM method descriptor: one Throwable parameter and a void return.
      return "logError(Ljava/lang/Throwable;)V";
   }

   @Override
   public Object invoke(Object error) {
      // The generic entry point casts its argument to Throwable, so a value of any other type
      // throws ClassCastException.
      this.invoke((Throwable) error);
      return Unit.INSTANCE;
   }

   public final void invoke(Throwable p1) {
      ErrorLogger.logError(p1);
   }

   public LogErrorFunction(ErrorLogger errorLogger) {
      // The arity of 1 matches Function1, and the logger is kept as the bound receiver of the
      // reference.
      super(1, errorLogger);
   }
}
