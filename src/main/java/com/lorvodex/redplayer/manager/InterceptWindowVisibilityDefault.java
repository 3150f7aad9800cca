/*
 * Provides a shared zero-argument callback that always returns false. As RedVideoView's default
 * interceptHandleWindowVisibility, it lets onWindowVisibilityChanged go on to its auto-start and
 * pause handling.
 */
package com.lorvodex.redplayer.manager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InterceptWindowVisibilityDefault extends Lambda<Boolean> implements Function0<Boolean> {
    public static final InterceptWindowVisibilityDefault INSTANCE = new InterceptWindowVisibilityDefault();

    public InterceptWindowVisibilityDefault() {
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
