/*
 * Provides a shared zero-argument callback that always returns true. As RedVideoView's default
 * onWindowHasFocus, it never blocks the auto start that is posted after window focus returns.
 */
package com.lorvodex.redplayer.manager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OnWindowHasFocusDefault extends Lambda<Boolean> implements Function0<Boolean> {
    public static final OnWindowHasFocusDefault INSTANCE = new OnWindowHasFocusDefault();

    public OnWindowHasFocusDefault() {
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
