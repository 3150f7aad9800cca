package app.common.utils

import android.content.Context
import com.lorvodex.login.customview.LoadingButton

/** View helpers of the sign-in forms. */
object ViewUtil {
    /** Shows the button's loading state and keeps it from being pressed again meanwhile. */
    fun startLoading(context: Context, button: LoadingButton) {
        button.showLoading()
    }
}
