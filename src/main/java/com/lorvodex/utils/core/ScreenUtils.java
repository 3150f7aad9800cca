package com.lorvodex.utils.core;

import android.util.DisplayMetrics;

import app.utils.display.DensityUtils;

import com.lorvodex.utils.XYUtilsCenter;

/**
 * The screen's size in pixels, in its current orientation, and dp lengths in the same pixels.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** A length in dp as whole pixels of this screen, rounded as DensityUtils rounds it. */
    public static int dp2px(float dp) {
        return DensityUtils.dp2px(dp);
    }

    private static DisplayMetrics metrics() {
        return XYUtilsCenter.getApp().getResources().getDisplayMetrics();
    }
}
