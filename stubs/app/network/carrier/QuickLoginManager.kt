package app.network.carrier

import android.content.Context
import app.common.auth.AuthResult
import com.lorvodex.login.R
import io.reactivex.subjects.BehaviorSubject

/**
 * Stand-in for the carrier one-tap sign-in SDK as the app wraps it. No carrier gateway can be reached here: no
 * number is fetched ahead, quick auth is never available and an auth attempt answers with no result, so the app
 * takes its own way of binding a phone (a texted code). statusSubject carries the SDK's status codes (4: the
 * fetched number changed); this stand-in never fetches one.
 */
object QuickLoginManager {
    @JvmStatic
    val statusSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    /** The masked number the carrier reported for this SIM, or "" when none was fetched. */
    fun getPhoneNumber(context: Context): String = ""

    fun isAuthAvailable(context: Context): Boolean = false

    /** The carrier of the fetched number, or "" when there is none. */
    fun getCurrentCarrier(): String = ""

    /** The agreement text shown under the quick-bind button for the carrier. */
    fun getBindProtocolRes(carrier: String): Int = R.string.login_quick_bind_protocol

    fun startAuth(context: Context, callback: (AuthResult?) -> Unit) {
        callback(null)
    }
}
