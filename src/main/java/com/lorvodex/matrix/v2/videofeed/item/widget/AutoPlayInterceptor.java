/*
 * Supplies, through a shared INSTANCE, a Kotlin no-argument function that VideoFeedVideoWidget
 * installs as the legacy video view's auto-play hook.
 */
package com.lorvodex.matrix.v2.videofeed.item.widget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AutoPlayInterceptor extends Lambda<Boolean> implements Function0<Boolean> {
    public static final AutoPlayInterceptor INSTANCE = new AutoPlayInterceptor();

    public AutoPlayInterceptor() {
        super(0);
    }

    @Override
    public Boolean invoke() {
        return Boolean.valueOf(shouldAutoPlay());
    }

    public final boolean shouldAutoPlay() {
        // Constant answer: every invocation returns true.
        return true;
    }
}
