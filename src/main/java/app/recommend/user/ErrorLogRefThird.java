package app.recommend.user;

import app.error.ErrorLogger;
import p.Unit;
import p.d0.KDeclarationContainer;
import p.z.b.Function1;
import p.z.c.FunctionReference;
import p.z.c.Reflection;

/**
 * Forwards friend-banner load errors to ErrorLogger.logError. The receiver is not used, because
 * logError is called statically.
 */
public final class ErrorLogRefThird extends FunctionReference implements Function1<Throwable, Unit> {

    public ErrorLogRefThird(ErrorLogger errorLogger) {
        super(1, errorLogger);
    }

    @Override
    public Unit invoke(Throwable e) {
        ErrorLogger.logError(e);
        return Unit.a;
    }

    @Override
    public String getName() {
        return "logError";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.a(ErrorLogger.class);
    }

    @Override
    public String getSignature() {
        return "logError(Ljava/lang/Throwable;)V";
    }
}
