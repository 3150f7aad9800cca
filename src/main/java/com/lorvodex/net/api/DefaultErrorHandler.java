/*
 * A Kotlin two-argument function that does nothing, used as the default error handler. invoke
 * casts its arguments to Exception and String and returns Unit.
 */
package com.lorvodex.net.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DefaultErrorHandler extends Lambda implements Function2 {
    public static final DefaultErrorHandler INSTANCE = new DefaultErrorHandler();

    public DefaultErrorHandler() {
        // The argument given to Lambda is the function's arity, here two.
        super(2);
    }

    @Override
    public Object invoke(Object error, Object message) {
        invoke((Exception) error, (String) message);
        return Unit.INSTANCE;
    }

    // Ignores the reported error by default.
    public final void invoke(Exception error, String message) {
    }
}
