/*
 * Shared singleton completion handler for the openPage subscription that does nothing.
 */
package com.lorvodex.redreactnative.util;

import io.reactivex.functions.Action;

public final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void run() {
    }
}
