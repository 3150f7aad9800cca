package app.videofeed.userinfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Function reference that forwards a throwable to app.error.ErrorLogger.e. The name and signature describe that
 * target and must stay in step with invoke.
 */
public final class FollowErrorRef extends FunctionReference implements Function1 {
    public FollowErrorRef(app.error.ErrorLogger receiver) {
        super(1, receiver);
    }

    public final String getName() {
        return "e";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(app.error.ErrorLogger.class);
    }

    public final String getSignature() {
        return "e(Ljava/lang/Throwable;)V";
    }

    /**
     * The call is static, so the receiver given to the constructor is not used here.
     */
    @Override
    public Object invoke(Object p1) {
        app.error.ErrorLogger.e((Throwable) p1);
        return Unit.INSTANCE;
    }
}
