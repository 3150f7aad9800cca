package com.lorvodex.utils.core;

import android.util.DisplayMetrics;

import com.lorvodex.utils.XYUtilsCenter;

/**
 * The screen's size in pixels, in its current orientation.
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

    private static DisplayMetrics metrics() {
        return XYUtilsCenter.getApp().getResources().getDisplayMetrics();
    }
}
