/*
 * Inspects and controls the system navigation bar. Its presence comes from the framework bool
 * config_showNavigationBar, which the qemu.hw.mainkeys system property, read by reflection, can
 * override. The bar height is read only when that check says a bar exists. The remaining helpers
 * set window flags and system UI visibility to hide the bar or draw content under it.
 * isNavigationBarShow instead compares display sizes. No state is kept between calls.
 */
package com.lorvodex.tags.library.common

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.Display
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import app.input.TagLog
import java.lang.Exception

object CapaNavigationUtil {

    // 获取是否存在NavigationBar
    fun checkDeviceHasNavigationBar(context: Context): Boolean {
        // getIdentifier returns 0 when the resource is missing, which counts as no bar.
        val id: Int = context.resources.getIdentifier("config_showNavigationBar", "bool", "android")
        var hasNavigationBar = if (id > 0) {
            context.resources.getBoolean(id)
        } else false
        //通过其他方式判断是否有虚拟按键栏
        try {
            // The property "1" forces no bar and "0" forces a bar; any other value keeps the
            // resource result.
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            val m = systemPropertiesClass.getMethod("get", String::class.java)
            val navBarOverride = m.invoke(systemPropertiesClass, "qemu.hw.mainkeys") as String
            when (navBarOverride) {
                "1" -> {
                    hasNavigationBar = false
                }
                "0" -> {
                    hasNavigationBar = true
                }
            }
        } catch (e: Exception) {
            // On any reflection failure the resource-based answer is returned unchanged.
            TagLog.logError(e)
        }
        return hasNavigationBar
    }


    //底部虚拟按键栏的高度
    fun getNavigationBarHeight(context: Context): Int {
        //只有当设备拥有导航栏的时候，才需要处理
        if (!CapaNavigationUtil.checkDeviceHasNavigationBar(context)) {
            // Returns 0 even when the dimen exists, so callers see no height on devices judged to
            // have no bar.
            return 0
        }
        val resources = context.resources
        // The dimen is read in pixels; a missing resource leaves height at 0.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        var height = 0
        //获取NavigationBar的高度
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId)
        }
        return height
    }

    fun hideNavigationBar(activity: Activity) {
        // Does nothing below KitKat, where the immersive flags used here are not available.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        // Clearing the translucent flag separates this from setVirtualKeyOverlay, which keeps the
        // bar visible but translucent.
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        var mSystemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        mSystemUiVisibility = mSystemUiVisibility or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        mSystemUiVisibility = mSystemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        mSystemUiVisibility = mSystemUiVisibility or View.SYSTEM_UI_FLAG_FULLSCREEN
        // With IMMERSIVE_STICKY a swipe shows the hidden bars only for a moment before they hide
        // again.
        mSystemUiVisibility = mSystemUiVisibility or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        activity.window.decorView.systemUiVisibility = mSystemUiVisibility
    }

    fun setVirtualKeyOverlay(activity: Activity) {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        var mSystemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // The navigation bar is not hidden here; content is laid out under it.
        mSystemUiVisibility = mSystemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        mSystemUiVisibility = mSystemUiVisibility or View.SYSTEM_UI_FLAG_FULLSCREEN
        activity.window.decorView.systemUiVisibility = mSystemUiVisibility
    }

    /**
     * 该Activity底部是否存在NavigationBar
     *
     * @param activity activity
     * @return 是否存在NavigationBar
     */
    fun isNavigationBarShow(activity: Activity): Boolean {
        // From API 17 a real height of 2340 against a usable height of 2210 means the screen is
        // partly taken and returns true.
        return if (Build.VERSION.SDK_INT >= 17) {
            val display: Display = activity.windowManager.defaultDisplay
            val realSize = Point()
            val size = Point()
            display.getSize(size)
            display.getRealSize(realSize)
            realSize.y != size.y
        } else {
            // Before API 17, a device without a permanent menu key or a back key is taken to have
            // soft keys.
            var menu: Boolean = ViewConfiguration.get(activity).hasPermanentMenuKey()
            var back: Boolean = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
            !menu && !back
        }

    }


    /**
     * 设置NavigationBar是否可见
     *
     * @param flag     是否可见
     * @param activity activity
     */
    fun setNavigationBarVisibility(activity: Activity, flag: Boolean) {
        val uiOptions = if (!flag) {
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        } else {
            // Setting 0 clears every system UI flag, including the fullscreen flags that
            // hideNavigationBar set.
            0
        }

        activity.window.decorView.systemUiVisibility = uiOptions
    }
}
