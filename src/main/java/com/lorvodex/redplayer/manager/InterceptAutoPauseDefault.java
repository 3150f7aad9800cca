/*
 * Provides a shared zero-argument callback that always returns false. RedVideoView installs it as
 * the default interceptAutoPause, so losing window focus pauses playing video unless a caller
 * replaces it.
 */
package com.lorvodex.redplayer.manager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InterceptAutoPauseDefault extends Lambda<Boolean> implements Function0<Boolean> {
    public static final InterceptAutoPauseDefault INSTANCE = new InterceptAutoPauseDefault();

    public InterceptAutoPauseDefault() {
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
