/*
 * Gathers the package name, this app's version name and code, and the device's Android release and
 * API level into one React Native map for a React page to read.
 */
package app.core.base.utils

import android.content.Context
import android.os.Build
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap

/** The app's and the system's versions as a React page reads them. */
object SystemInfoUtils {

    fun getSystemInfo(context: Context): WritableMap {
        val info = WritableNativeMap()
        info.putString("packageName", context.packageName)
        info.putString("appVersion", AppUtils.getVersionName(context))
        info.putInt("appVersionCode", AppUtils.getVersionCode(context))
        // RELEASE is the user-visible version text, while SDK_INT below is the numeric API level.
        info.putString("systemVersion", Build.VERSION.RELEASE)
        info.putInt("sdkVersion", Build.VERSION.SDK_INT)
        return info
    }
}
