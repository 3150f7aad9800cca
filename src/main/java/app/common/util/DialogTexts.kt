package app.common.util

import android.app.Dialog
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat

/** The dialog's string resource, formatted with the arguments. */
fun Dialog.getString(@StringRes resId: Int, vararg args: Any): String = context.getString(resId, *args)

/**
 * The string resource read as HTML, so its bold text and links keep their style; with linksClickable its links open
 * when tapped once the text is bound to a view.
 */
fun Dialog.getStyledString(@StringRes resId: Int, linksClickable: Boolean): CharSequence {
    val styled = HtmlCompat.fromHtml(context.getString(resId), HtmlCompat.FROM_HTML_MODE_LEGACY)
    return if (linksClickable) styled else styled.toString()
}
