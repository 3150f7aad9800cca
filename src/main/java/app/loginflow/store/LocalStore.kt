package app.loginflow.store

import android.content.Context
import com.app.utils.tools.NetworkTypeUtils
import com.lorvodex.utils.XYUtilsCenter
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Keeps what the user entered during onboarding on the device when it could not be uploaded, so that it survives a
 * restart and can be sent later. A network failure (an IOException) is worth keeping the data for; a timeout is
 * worth one more try.
 */
object LocalStore {
    private const val FILE = "login_local_store"
    private val BASE_INFO_KEYS = listOf("on_boarding_nickname", "on_boarding_avatar")
    private val EXTRA_INFO_KEYS = listOf("on_boarding_gender", "on_boarding_age")

    private fun prefs() = XYUtilsCenter.getApp().getSharedPreferences(FILE, Context.MODE_PRIVATE)

    fun put(key: String, value: String?) {
        prefs().edit().putString(key, value).apply()
    }

    fun save(key: String, value: String?) = put(key, value)

    fun putString(key: String, value: String?) = put(key, value)

    /** Drops the kept nickname and avatar once the server has them. */
    fun clearPendingBaseInfo() {
        prefs().edit().apply { BASE_INFO_KEYS.forEach { remove(it) } }.apply()
    }

    /** Drops the kept gender and age once the server has them. */
    fun clearPendingExtraInfo() {
        prefs().edit().apply { EXTRA_INFO_KEYS.forEach { remove(it) } }.apply()
    }

    fun isCacheableError(error: Throwable?): Boolean = error is IOException

    fun isRetryableError(error: Throwable?): Boolean = error is SocketTimeoutException

    /** A retry is only offered while the device has a connection to retry on. */
    fun isRetryDialogEnabled(): Boolean = NetworkTypeUtils.isConnected()
}
