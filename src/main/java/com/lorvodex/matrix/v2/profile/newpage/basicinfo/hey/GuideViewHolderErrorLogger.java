/*
 * Lets ErrorLogger.logError be passed as a Function1 error handler for the guide card's click
 * subscription in HeyProfileStoryAdapter. The reflection getters name that method and its owner.
 * Each call of invoke casts its argument to Throwable, rejects null and logs it.
 */
package com.lorvodex.matrix.v2.profile.newpage.basicinfo.hey;

import app.error.ErrorLogger;

import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class GuideViewHolderErrorLogger extends FunctionReference implements Function1 {
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
    }

    public final String getName() {
        return "logError";
    }

    public final String getSignature() {
        return "logError(Ljava/lang/Throwable;)V";
    }

    public GuideViewHolderErrorLogger(ErrorLogger errorLogger) {
        super(1, errorLogger);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable p1) {
        // Null is rejected here with an exception before anything is logged.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        ErrorLogger.logError(p1);
    }
}
