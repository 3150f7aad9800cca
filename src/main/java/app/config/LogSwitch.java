package app.config;

import android.content.pm.ApplicationInfo;

import com.lorvodex.utils.XYUtilsCenter;

/**
 * Whether optional (debug) logging is on: it is in a debuggable build of the app.
 */
public final class LogSwitch {
    private LogSwitch() {
    }

    public static boolean isEnabled() {
        return (XYUtilsCenter.getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
