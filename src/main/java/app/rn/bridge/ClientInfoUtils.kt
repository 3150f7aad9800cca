package app.rn.bridge

import android.content.Context
import com.lorvodex.utils.XYUtilsCenter
import host.bridge.api.rn.Callback
import riskcontrol.device.sdk.api.DeviceFingerprint
import riskcontrol.device.sdk.api.ResultCallback
import riskcontrol.device.sdk.api.RiskControl
import java.io.File

/** What a React page is told of the client: its user agent, the device fingerprint, cached logs and counters. */
object ClientInfoUtils {

    /** The user agent the host gives React pages. */
    fun getUserAgent(context: Context): String? = RnBridge.INSTANCE.getDeviceInfo(context)

    fun getFingerprint(): DeviceFingerprint? = RiskControl.getFingerprint()

    /** The text of the log cached under the name in the app's cache folder, or null when there is none. */
    fun readCache(name: String): String? {
        val file = File(XYUtilsCenter.getApp().cacheDir, name)
        return if (file.isFile) file.readText() else null
    }

    /** Asks the host for the named counter; the answer goes to the callback. */
    fun queryCount(context: Context, key: String, callback: ResultCallback<Int?>) {
        RnBridge.INSTANCE.queryCount(context, key, Callback<Int> { count -> callback.onResult(count) })
    }
}
