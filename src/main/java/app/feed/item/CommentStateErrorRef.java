/*
 * Adapts ErrorHandler.e into a one-argument Kotlin function, used by observeCommentCount as the
 * error callback for the commentStateSubject subscription. The describing methods name the
 * function e, its owner and its descriptor. invoke casts the argument to Throwable, forwards it
 * and returns Unit.
 */
package app.feed.item;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import app.base.log.ErrorHandler;

public final class CommentStateErrorRef extends FunctionReference implements Function1 {

    public CommentStateErrorRef(ErrorHandler errorHandler) {
        super(1, errorHandler);
    }

    public final String getName() {
        return "e";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ErrorHandler.class);
    }

    public final String getSignature() {
        // JVM descriptor for one Throwable parameter and a void return.
        return "e(Ljava/lang/Throwable;)V";
    }

    @Override
    public Object invoke(Object p1) {
        // A non-Throwable argument fails here with ClassCastException, and Unit is returned to
        // satisfy Function1.
        this.invoke((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable p1) {
        ErrorHandler receiver = (ErrorHandler) this.receiver;
        ErrorHandler.e(p1);
    }
}
