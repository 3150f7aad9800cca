/*
 * Wraps ErrorLogger.logError as a one-argument Kotlin function object so it can be passed as the
 * error callback of the plugin-info subscription. The logger given to the constructor is bound as
 * receiver, and the getters describe the referenced method by name, owner class and JVM signature.
 */
package topic.content;

import app.error.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/** Function reference to ErrorLogger.logError, used as an error callback. */
public final class TopicPluginInfoErrorHandler extends FunctionReference implements Function1 {
    public TopicPluginInfoErrorHandler(ErrorLogger errorLogger) {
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
    
    /**
     * Generic Function1 entry point: casts the argument to Throwable, so any other value fails
     * with ClassCastException, logs it, then returns Unit.
     */
    public Object invoke(Object throwable) {
        this.invoke((Throwable) throwable);
        return Unit.INSTANCE;
    }
    
    public final void invoke(Throwable p1) {

        ErrorLogger receiver = (ErrorLogger) this.receiver;
        ErrorLogger.logError(p1);
    }
}
