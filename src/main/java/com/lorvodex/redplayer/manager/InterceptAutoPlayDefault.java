/*
 * Provides a shared zero-argument callback that always returns false. RedVideoView installs it as
 * the default interceptAutoPlay, so it never blocks the idle-posted auto start after focus is
 * regained.
 */
package com.lorvodex.redplayer.manager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InterceptAutoPlayDefault extends Lambda<Boolean> implements Function0<Boolean> {
    public static final InterceptAutoPlayDefault INSTANCE = new InterceptAutoPlayDefault();

    public InterceptAutoPlayDefault() {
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
