/*
 * Provides a shared zero-argument callback that always returns false. As RedVideoView's default
 * interceptHandleWindowFocus, it lets onWindowFocusChanged go on to its pause and auto-start
 * handling.
 */
package com.lorvodex.redplayer.manager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InterceptWindowFocusDefault extends Lambda<Boolean> implements Function0<Boolean> {
    public static final InterceptWindowFocusDefault INSTANCE = new InterceptWindowFocusDefault();

    public InterceptWindowFocusDefault() {
        super(0);
    }

    public final boolean invokeBoolean() {
        return false;
    }

    @Override
    public Boolean invoke() {
        return Boolean.valueOf(invokeBoolean());
    }
}
