/*
 * Supplies the height cap used by NoteContentScrollView as a shared Kotlin no-argument function
 * object.
 */
package com.lorvodex.matrix.v2.videofeed.item.notecontent.widget;

import app.utils.display.DensityUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MaxHeightProvider extends Lambda<Integer> implements Function0<Integer> {
    public static final MaxHeightProvider INSTANCE = new MaxHeightProvider();

    public MaxHeightProvider() {
        super(0);
    }

    @Override
    public Integer invoke() {
        return Integer.valueOf(computeMaxHeight());
    }

    public final int computeMaxHeight() {
        // 55% of the screen width, truncated; a 1080-pixel-wide screen gives 594.
        return (int) (DensityUtils.getScreenWidth() * 0.55f);
    }
}
