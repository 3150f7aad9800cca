package app.videofeed.userinfo;

import app.core.matrix.base.utils.AppLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Function reference that forwards a throwable to AppLog.e. The name and signature describe that
 * target and must stay in step with invoke.
 */
public final class ErrorLogger extends FunctionReference implements Function1<Throwable, Unit> {
    public ErrorLogger(AppLog receiver) {
        super(1, receiver);
    }

    public final String getName() {
        return "e";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(AppLog.class);
    }

    public final String getSignature() {
        return "e(Ljava/lang/Throwable;)V";
    }

    /**
     * The call is static, so the receiver given to the constructor is not used here.
     */
    @Override
    public Unit invoke(Throwable p1) {
        AppLog.e(p1);
        return Unit.INSTANCE;
    }
}
