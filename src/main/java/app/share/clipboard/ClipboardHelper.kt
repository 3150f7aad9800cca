/*
 * Copies text to the system clipboard; copyWithToast shows a failure toast instead of copying
 * empty text, and toast type 4 selects the alternate style.
 */
package app.share.clipboard

import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import com.lorvodex.sharesdk.R
import app.widgets.toast.ToastUtils

object ClipboardHelper {

    @JvmStatic
    fun copyToClipboard(context: Context, url: String) {
        // Empty text is ignored with no feedback.
        if (TextUtils.isEmpty(url)) return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.text = url
    }

    @JvmStatic
    fun copyWithToast(context: Context, url: String, type: Int = 0) {
        if (TextUtils.isEmpty(url)) {
            showCopyToast(context.getString(R.string.sharesdk_copy_fail), type)
            return
        }
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.text = url
        showCopyToast(context.getString(R.string.sharesdk_copy_success_v2), type)
    }

    fun showCopyToast(message: String, type: Int) {
        // Only type 4 uses the alternate toast; any other value uses the standard one.
        if (type == 4) ToastUtils.showAlternate(message) else ToastUtils.show(message)
    }

}
