/*
 * Provides a shared zero-argument callback that always returns true. As RedVideoView's default
 * onWindowIsVisible, it lets a visible window in the foreground call tryAutoStart.
 */
package com.lorvodex.redplayer.manager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OnWindowIsVisibleDefault extends Lambda<Boolean> implements Function0<Boolean> {
    public static final OnWindowIsVisibleDefault INSTANCE = new OnWindowIsVisibleDefault();

    public OnWindowIsVisibleDefault() {
        super(0);
    }

    public final boolean invokeBoolean() {
        return true;
    }

    @Override
    public Boolean invoke() {
        return Boolean.valueOf(invokeBoolean());
    }
}
