/*
 * Logs any Throwable it receives as an RN_LOG entry tagged "ReactView", as one shared, stateless
 * Consumer used as an RxJava error callback.
 */
package com.lorvodex.reactnative.view.abs;

import io.reactivex.functions.Consumer;
import app.log.LogBuilder;
import app.log.LogCategory;

public final class ErrorLogger<T> implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE;

    @Override
    public final void accept(Throwable error) {
        LogBuilder logBuilder = new LogBuilder(LogCategory.RN_LOG);
        logBuilder.withTag("ReactView");
        StringBuilder builder = (new StringBuilder()).append("error ");
        // A null message is appended as the text "null", giving "error null".
        String message = error.getMessage();
        logBuilder.withMessage(builder.append(message).toString());
        logBuilder.log();
    }

    static {
        ErrorLogger logger = new ErrorLogger();
        INSTANCE = logger;
    }
}
