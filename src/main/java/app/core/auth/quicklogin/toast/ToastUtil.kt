package app.core.auth.quicklogin.toast

import android.content.Context
import android.widget.Toast

/** The carrier sign-in's messages: [message], followed by the carrier ([carrier], e.g. "cmcc") when there is one. */
object ToastUtil {
    @JvmStatic
    fun show(context: Context, success: Boolean, message: String, carrier: String) {
        val text = if (carrier.isEmpty()) message else "$message ($carrier)"
        Toast.makeText(context.applicationContext, text, if (success) Toast.LENGTH_SHORT else Toast.LENGTH_LONG).show()
    }
}
