package app.core.base.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import lib.base.context.AppContext

/** This app's version and build, and the versions of other installed apps. */
object AppUtils {
    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getVersionCode(context: Context): Int = context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    @JvmStatic
    fun getAppVersionName(): String = getVersionName(AppContext.getContext())

    /** The version name of the installed app packageName, or "" when it is not installed. */
    @JvmStatic
    fun getAppVersionName(packageName: String): String = try {
        AppContext.getContext().packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    @JvmStatic
    fun isDebug(): Boolean = AppContext.getContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /**
     * Compares dotted versions part by part as numbers ("8.0.10" is above "8.0.9"); a missing or non-numeric part
     * counts as 0. Negative, zero or positive as a is below, equal to or above b.
     */
    @JvmStatic
    fun compareVersion(a: String?, b: String?): Int {
        val left = a.orEmpty().split(".")
        val right = b.orEmpty().split(".")
        for (i in 0 until maxOf(left.size, right.size)) {
            val x = left.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val y = right.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (x != y) return x.compareTo(y)
        }
        return 0
    }
}
