/*
 * Process-wide static settings; XhsHttpInterceptor reads sJavaLogAble to decide whether to time
 * and log each request it handles.
 */
package com.lorvodex.shield.http;

import android.annotation.SuppressLint;
import android.content.Context;

public class ContextHolder {
    @SuppressLint({"StaticFieldLeak"})
    public static Context sContext = null;
    public static String sDeviceId = null;
    public static boolean sExperiment = false;
    public static boolean sJavaLogAble = false;
    public static int sAppId = 0;
}
