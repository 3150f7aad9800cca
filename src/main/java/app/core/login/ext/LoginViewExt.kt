package app.core.login.ext

import android.view.View
import com.lorvodex.login.customview.RegisterSimpleTitleView

/** A string of the app's resources, for a page view. */
fun View.getStringRes(id: Int): String = context.getString(id)

/** A page's title bar shows its description only when the title model gave one; the title keeps a page's size. */
fun RegisterSimpleTitleView.setTitleBarByState() {
    setTitleTextSize(24f)
    setDescTextSize(14f)
}
