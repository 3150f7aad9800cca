package video.feed.player.cache;

import app.error.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Kotlin function reference that forwards a Throwable to the static ErrorLogger.e. It serves as
 * the error callback of prefetchSegmentVideos.
 */
public final class ErrorHandlerRef extends FunctionReference implements Function1 {
    public ErrorHandlerRef(ErrorLogger errorLogger) {
        super(1, errorLogger);
    }


    /**
     * The name, owner and signature describe the referenced target for Kotlin reflection and for
     * equality checks between references.
     */
    public final String getName() {
        return "e";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
    }

    public final String getSignature() {
        return "e(Ljava/lang/Throwable;)V";
    }


    @Override
    public Object invoke(Object obj) {
        // The generic entry point casts its argument, so a non-Throwable argument throws
        // ClassCastException.
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable p1) {
        ErrorLogger.e(p1);
    }
}
