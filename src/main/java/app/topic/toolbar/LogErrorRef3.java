package app.topic.toolbar;

import app.error.ErrorLogger;

import p.q_2;
import p.z.b.l_2;
import p.z.c.k;
import p.z.c.n;
import p.z.c.z_2;

/**
 * Sends a stream error to ErrorLogger.logError. getName, getOwner and getSignature describe that
 * target method, and the constructor's logger goes only to the superclass.
 */
public final class LogErrorRef3 extends k implements l_2 {
    public LogErrorRef3(ErrorLogger errorLogger) {
        super(1, errorLogger);
    }

    @Override
    public Object invoke(Object value) {
        this.invoke((Throwable)value);
        return q_2.a;
    }

    public final void invoke(Throwable p1) {
        n.b(p1, "p1");
        ErrorLogger.logError(p1);
    }

    public final String getName() {
        return "logError";
    }

    public final p.d0.e getOwner() {
        return z_2.a(ErrorLogger.class);
    }

    public final String getSignature() {
        return "logError(Ljava/lang/Throwable;)V";
    }
}
