package com.lorvodex.matrix.v2.profile.newpage.basicinfo.hey;

import app.error.ErrorLogger;

import p.d0.e;
import p.q_2;
import p.z.b.l_2;
import p.z.c.k;
import p.z.c.n;
import p.z.c.z_2;

/**
 * Adapts ErrorLogger.logError to the one-argument function that subscribeWithScope takes for
 * errors. The owner, name and signature describe that target method.
 */
public final class CommonViewHolderErrorLogger extends k implements l_2 {
    public final e getOwner() {
        return z_2.a(ErrorLogger.class);
    }

    public final String getName() {
        return "logError";
    }

    public final String getSignature() {
        return "logError(Ljava/lang/Throwable;)V";
    }

    public CommonViewHolderErrorLogger(ErrorLogger errorLogger) {
        super(1, errorLogger);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return q_2.a;
    }

    public final void invoke(Throwable p1) {
        n.b(p1, "p1");
        ErrorLogger.logError(p1);
    }
}
