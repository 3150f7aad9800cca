/*
 * Supplies, through a shared INSTANCE, a Kotlin no-argument function that
 * VideoFeedVideoWidget.bindNote installs as the legacy video view's window-visibility hook.
 */
package com.lorvodex.matrix.v2.videofeed.item.widget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WindowVisibilityInterceptor extends Lambda<Boolean> implements Function0<Boolean> {
    public static final WindowVisibilityInterceptor INSTANCE = new WindowVisibilityInterceptor();

    public WindowVisibilityInterceptor() {
        super(0);
    }

    @Override
    public Boolean invoke() {
        return Boolean.valueOf(shouldIntercept());
    }

    public final boolean shouldIntercept() {
        // Always true; nothing about the view or window is checked.
        return true;
    }
}
