/*
 * Serves a React Native bridge with device data, user data, app data and window brightness, and
 * each entry point settles the Promise it is given. Most getters fill a HashMap and turn it into
 * JSON text with ReactBridgeUtils.map2Json. They then parse that text as a JSONObject and convert
 * it with JsonConverter into a WritableMap for JS. fetchDeviceInfo collects the feedback log on
 * the io scheduler and resolves on the main thread. checkAntiSpan closes the activity when a count
 * query returns zero.
 */
package app.evdeto

import android.app.Activity
import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.text.format.DateFormat
import app.account.AccountManager
import app.utils.async.SchedulerProvider
import app.core.base.utils.AppUtils
import app.utils.common.ChannelUtils
import app.utils.display.DensityUtils
import app.utils.common.DeviceUtils
import app.network.NetworkUtils
import app.core.base.utils.SystemInfoUtils
import app.config.ConfigHolder
import app.callback.PairsCallback
import app.callback.NetworkDiagnoser
import app.callback.StringCallback
import app.rn.bundle.JsonConverter.INSTANCE as JsonConverter
import app.core.location.provider.LocationProvider
import app.config.ConfigManager
import app.rn.bridge.RnBootstrap
import app.rn.bridge.ClientInfoUtils
import app.rn.bridge.module.ReactBridgeUtils
import app.widgets.toast.ToastUtils
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.lorvodex.redreactnative.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.HashMap
import java.util.TimeZone
import org.json.JSONObject
import riskcontrol.device.sdk.api.ResultCallback

/**
 * Holds no fields, so its methods can be called in any order and share no state between calls.
 */
object RnDeviceModule {

    /**
     * Resolves the brightness in use for this window. A per-window override is returned as it is,
     * and otherwise the system setting is read and scaled by getScreenBrightness.
     */
    fun resolveScreenBrightness(activity: Activity, promise: Promise) {
        val lp = activity.window.attributes
        var screenBrightness = lp.screenBrightness
        // -1 means the window follows the system brightness
        if (screenBrightness == -1f) {
            screenBrightness = getScreenBrightness(activity)
        }
        promise.resolve(screenBrightness)
    }

    /**
     * Maps the system setting, usually 0..255, onto 0..1. For example, 128 gives 128 / 255f ≈
     * 0.502. Settings.System.getInt without a default throws SettingNotFoundException when the
     * setting is absent, and that exception reaches the caller.
     */
    private fun getScreenBrightness(activity: Activity): Float {
        val nowBrightnessValue =
            Settings.System.getInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
        return nowBrightnessValue / 255f
    }

    /**
     * toWritableMap is given a JSONObject here, so the map is first rendered as JSON text and then
     * parsed again before conversion.
     */
    fun resolveDeviceInfo(promise: Promise, reactContext: ReactContext) {
        promise.resolve(
            JsonConverter.toWritableMap(
                JSONObject(
                    ReactBridgeUtils.map2Json(
                        getDeviceInfo(reactContext)
                    ).toString()
                )
            )
        )
    }

    /**
     * Window attributes must change on the UI thread, so the change and the resolve both run
     * inside runOnUiThread. Writing lp back to window.attributes is what applies the value, and
     * the promise resolves only after that. Passing -1f hands control back to the system
     * brightness.
     */
    fun setScreenBrightness(brightness: Float, activity: Activity, promise: Promise) {
        activity.runOnUiThread {
            val lp = activity.window.attributes
            lp.screenBrightness = brightness
            activity.window.attributes = lp
            promise.resolve(brightness)
        }
    }

    /**
     * Same conversion path as resolveDeviceInfo, applied to the user map.
     */
    fun resolveUserInfo(promise: Promise, context: Context) {
        promise.resolve(
            JsonConverter.toWritableMap(
                JSONObject(
                    ReactBridgeUtils.map2Json(
                        getUserInfoMap(context)
                    ).toString()
                )
            )
        )
    }

    /**
     * guest is the negation of the logged-in flag, so a signed-out user yields guest = true,
     * alongside whatever userInfo currently holds.
     */
    private fun getUserInfoMap(context: Context): Map<String, Any?> {
        val infoMap = HashMap<String, Any?>()
        val userInfo = AccountManager.getUserInfo()
        infoMap["user_id"] = userInfo.userid
        infoMap["nickname"] = userInfo.nickname
        infoMap["gender"] = userInfo.gender
        infoMap["images"] = userInfo.images
        infoMap["location"] = userInfo.location
        infoMap["user_token"] = userInfo.userToken
        infoMap["guest"] = !AccountManager.isLoggedIn
        infoMap["session_id"] = userInfo.sessionId
        infoMap["secure_session"] = userInfo.secureSession
        infoMap["hashExp"] = ConfigHolder.getConfigStore().hashExp
        infoMap["redOfficialVerifyType"] = userInfo.redOfficialVerifyType
        infoMap["exp"] = "default,default"
        // LocationProvider is consulted only when RnBootstrap.application is set. If the
        // application or the location is missing, lat and lon are both -1.
        val location = RnBootstrap.application?.let { LocationProvider.getInstance(it).location }
        val lat: Number = location?.latitude
            ?: -1
        val lon: Number = location?.longtitude
            ?: -1
        infoMap["lat"] = lat
        infoMap["lon"] = lon
        // Adds an android key to the config flags object, holding the android config converted by
        // map2Json, before the flags are sent.
        val flags = ConfigHolder.getConfigStore().flags
        flags.put("android", ReactBridgeUtils.map2Json(ConfigHolder.getConfigStore().android))
        infoMap["flags"] = flags
        return infoMap
    }

    /**
     * Collects app, OS, hardware, locale, storage, memory and fingerprint values into one map for
     * resolveDeviceInfo.
     */
    private fun getDeviceInfo(context: ReactContext): Map<String, Any?> {
        val deviceInfo: MutableMap<String, Any?> = HashMap()
        val packageName = context.packageName
        val appName: String
        // On a NameNotFoundException, keys written before the throw stay and later ones are
        // missing. For example, a throw from getVersionCode keeps appVersion but drops buildNumber
        // and appName. All fields after the catch are still filled.
        try {
            val applicationInfo = context.applicationInfo
            val ai = applicationInfo
            val packageManager = context.packageManager
            appName = ai.loadLabel(packageManager).toString()
            val appVerName = AppUtils.getVersionName(context)
            deviceInfo["appVersion"] = appVerName
            deviceInfo["buildNumber"] = AppUtils.getVersionCode(context).toString()
            deviceInfo["appName"] = appName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        deviceInfo["deviceName"] = "${Build.MODEL} ${Build.BRAND}"
        deviceInfo["systemName"] = "Android"
        deviceInfo["systemVersion"] = Build.VERSION.RELEASE
        deviceInfo["serverTime"] = ConfigManager.getServerTime()
        deviceInfo["brand"] = Build.BRAND
        deviceInfo["deviceId"] = DeviceUtils.getDeviceId()

        deviceInfo["deviceLocale"] = ReactBridgeUtils.getLanguageTag(context)
        deviceInfo["deviceCountry"] = ReactBridgeUtils.getCountryCode(context)
        deviceInfo["uniqueId"] = DeviceUtils.getDeviceId()
        deviceInfo["bundleId"] = packageName
        deviceInfo["deviceModel"] = Build.MODEL
        deviceInfo["fontScale"] = context.resources.configuration.fontScale
        deviceInfo["isPinOrFingerprintSet"] =
            (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardSecure
        deviceInfo["manufacturer"] = Build.MANUFACTURER
        deviceInfo["userAgent"] = ClientInfoUtils.getUserAgent(context) ?: ""
        val defaultTimeZone = TimeZone.getDefault()
        val timeZone = defaultTimeZone.id
        deviceInfo["timezone"] = timeZone
        deviceInfo["isEmulator"] = ReactBridgeUtils.isEmulator()

        deviceInfo["isTablet"] = ReactBridgeUtils.isTablet(context)

        deviceInfo["is24Hour"] =
            DateFormat.is24HourFormat(context.applicationContext)
        deviceInfo["carrier"] = NetworkUtils.getNetworkOperatorName()
        // Both storage sizes fall back to 0L when the helper returns null, so JS always receives a
        // number for these keys.
        var totalStorageVal: Number? = ReactBridgeUtils.getTotalRootStorage()
        if (totalStorageVal == null) {
            totalStorageVal = 0L
        }
        deviceInfo["totalDiskCapacity"] = totalStorageVal
        var freeStorageVal: Number? = ReactBridgeUtils.getAvailableExternalStorage()
        if (freeStorageVal == null) {
            freeStorageVal = 0L
        }
        deviceInfo["freeDiskStorage"] = freeStorageVal

        // getMemoryInfo fills memInfo in place, and totalMem is sent as a double.
        val memInfo = ActivityManager.MemoryInfo()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        am.getMemoryInfo(memInfo)
        deviceInfo["totalMemory"] = memInfo.totalMem.toDouble()
        deviceInfo["appMarket"] = ChannelUtils.getChannel(context)
        deviceInfo["deviceScreenWidth"] = DensityUtils.getScreenWidth()
        deviceInfo["deviceScreenHeight"] = DensityUtils.getScreenHeight()
        deviceInfo["idfa"] = ""
        deviceInfo["idfv"] = ""

        deviceInfo["imei"] = DeviceUtils.getIMEIId(context)
        // The fid and both fingerprint keys are present only when getFingerprint returns non-null,
        // so JS must treat them as optional.
        val fp = ClientInfoUtils.getFingerprint()
        if (fp != null) {
            deviceInfo["fid"] = fp.fid
            deviceInfo["device_fingerprint"] = fp.fingerprint()
            deviceInfo["device_fingerprint1"] = fp.fingerprint1()
        }
        return deviceInfo
    }

    /**
     * Runs a NetworkDiagnoser over four hosts whose callbacks do nothing, then joins its result with
     * the cached "feedback" log as "<urls> \n log: <log>".
     */
    private fun buildFeedbackLog(context: Context): String? {
        // The value returned by execute() is used directly, so this call blocks until the
        // diagnoser produces it. fetchDeviceInfo keeps this work on the io scheduler.
        val urls = NetworkDiagnoser(context, mapOf(
                "www.notes-app.example" to PairsCallback { },
                "pages.notes-app.example" to PairsCallback { },
                "ci.notes-app.example" to PairsCallback { },
                "v.notes-app.example" to PairsCallback { },
            ),
            object : StringCallback {
                override fun onValue(str: String) = Unit
            }
        ).execute()

        // A null from readCache is rendered as the text null by the string template, so the
        // returned string itself is not null.
        val log = ClientInfoUtils.readCache("feedback")
        return "$urls \n log: $log"
    }

    /**
     * Wraps the log in a result/response map. Result is 0 with the log text, or -1 with the string
     * "null" when no log was built.
     */
    private fun collectFeedbackLog(context: Context): Map<String, Any?> {
        val log = buildFeedbackLog(context)
        val res = HashMap<String, Any?>()
        if (log != null) {
            res["result"] = 0
            res["response"] = log
        } else {
            res["result"] = -1
            res["response"] = "null"
        }
        return res
    }

    /**
     * Queries a count under the key rn. A null count is ignored, exactly 0 shows the tips toast
     * and finishes the activity, and any other value leaves the activity running.
     */
    fun checkAntiSpan(activity: Activity) {
        ClientInfoUtils.queryCount(activity, "rn", object : ResultCallback<Int?> {
            override fun onResult(aLong: Int?) {
                if (aLong == null) {
                    return
                }
                if (aLong == 0) {
                    ToastUtils.show(activity.getString(R.string.redreactnative_antiSpan_tips))
                    activity.finish()
                }
            }
        })
    }

    /**
     * With a null activity nothing runs and the promise is rejected.
     */
    fun fetchDeviceInfo(activity: Activity?, promise: Promise) {
        activity ?: run {
            promise.reject("E_NO_ACTIVITY", "No current activity")
            return
        }
        // the promise itself is settled directly by the subscription callbacks
        try {
            // Only the feedback log is collected here. The map step runs collectFeedbackLog on the
            // io scheduler, and the subscribe lambdas run on the main thread. The application
            // context is captured rather than the activity. Because ScopeProvider.UNBOUND never
            // ends, the chain is not disposed when the activity goes away.
            Observable.just(activity.applicationContext)
                .map { context ->
                    collectFeedbackLog(
                        context
                    )
                }
                .subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(
                    { info ->
                        val finalValue: WritableMap = JsonConverter.toWritableMap(JSONObject(ReactBridgeUtils.map2Json(info).toString()))
                        // The result settles the promise.
                        promise.resolve(finalValue)
                        Unit
                    }, { error ->
                        promise.reject(error)
                    }, {
                        // Observable.just emits once and then completes, so by this point the
                        // promise has already been resolved or rejected.
                        Unit
                    })
        } catch (error: Exception) {
            // Catches exceptions thrown while building or subscribing to the chain. Errors raised
            // inside the map step reach the onError lambda instead.
            promise.reject(error)
        }
    }

    /**
     * Resolves with whatever SystemInfoUtils returns, skipping the JSON conversion used by the
     * other getters.
     */
    fun resolveAppInfo(context: Context, promise: Promise) {
        promise.resolve(SystemInfoUtils.getSystemInfo(context))
    }
}
