package app.rn.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.account.AccountManager
import app.rn.bridge.utils.JsonEventDispatcher
import app.storage.KeyValueStore
import app.tracker.validation.TrackerValidationManager
import app.widgets.toast.ToastUtils
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.matrix.NetworkClients
import com.lorvodex.utils.XYUtilsCenter
import host.bridge.api.rn.Callback
import host.bridge.api.rn.service.AccountInfo
import host.bridge.api.rn.service.RnHostService
import okhttp3.HttpUrl
import rn.instance.cache.InstanceCacheManager
import app.utils.HashUtils

/**
 * The app's side of its React Native pages ([RnHostService]), which the bootstrap registers where [RnBridge] looks it
 * up: the API host the app talks to, the signed-in account and its session, sign-in and sign-out, links, the user
 * agent and the tracking check. It keeps no state of its own, so one instance serves every page.
 */
class AppHostService : RnHostService {

    private val app: Context
        get() = XYUtilsCenter.getApp()

    /** Whether the tracking check is switched on (a page's "track test"). */
    override fun isSupported() = TrackerValidationManager.getInstance().shown

    override fun isLoggedIn() = AccountManager.isLoggedIn

    /** A page's event, handed on as the React service's tracked events are. */
    override fun sendJson(json: String) = JsonEventDispatcher.INSTANCE.dispatch(JsonParser.parseString(json).asJsonObject)

    /** Answers with the next change of who is signed in: true once someone signs in, false on a sign-out. */
    override fun login(callback: Callback<Boolean>) {
        AccountManager.observeLoginStatus().skip(1).take(1).subscribe { callback.onResult(it == 1) }
    }

    /** Whether the app is a debuggable build. */
    override fun isDebug() = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** The count the app keeps under [key], or null when it keeps none. */
    override fun queryCount(context: Context, key: String, callback: Callback<Int>) {
        val store = KeyValueStore.getDefault()
        callback.onResult(if (store.contains(key)) store.getInt(key, 0) else null)
    }

    /** While the app's notifications are off: the page's message, then the app's notification settings. */
    override fun sendEngagingMessage(type: Int, message: String) {
        if (!NotificationManagerCompat.from(app).areNotificationsEnabled()) {
            ToastUtils.show(message)
            app.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, app.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /** The sign of a page's parameters: the MD5 of them as a query sorted by name ("a=1&b=2"). */
    override fun buildParams(params: HashMap<String, Any>): String =
        HashUtils.md5(params.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" })

    /** A source named against the API host, as a whole link. */
    override fun resolveSource(source: String) = HttpUrl.get(apiHost).resolve(source)?.toString()

    /** Opens a page's link inside the app. */
    override fun openUri(uri: Uri, activity: Activity) {
        Routers.build(uri.toString()).open(activity)
    }

    override fun getAccount() = if (AccountManager.isLoggedIn) AccountInfo() else null

    override fun getDeviceInfo(context: Context): String = NetworkClients.userAgent(context)

    /** The API host the app talks to. */
    override fun getApiHost() = NetworkClients.server().toString()

    override fun getSessionId() = AccountManager.getUserInfo().sessionId

    /** The image pipeline settings the pages' images load with: the app's own (Fresco's defaults). */
    override fun getExtra(): Any = ImagePipelineConfig.newBuilder(app).build()

    /** The signed-in user, as JSON. */
    override fun getResultString(): String = Gson().toJson(AccountManager.getUserInfo())

    /** After a page refreshed the store, the React instances cached before it are dropped. */
    override fun reset() = InstanceCacheManager.INSTANCE.clearAll()

    /** Signs the user out (a page's logout). */
    override fun release() = AccountManager.logout(app)
}
