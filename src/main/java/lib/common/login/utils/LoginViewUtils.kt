package lib.common.login.utils

import android.view.View
import com.lorvodex.login.customview.RegisterSimpleTitleView
import com.lorvodex.login.utils.KeyboardUtils
import com.lorvodex.login.utils.getResString

/** The string [id] of the app's resources. */
fun View.loadString(id: Int): String = getResString(id)

/** The string [id] with [args] put in its placeholders. */
fun View.formatString(id: Int, vararg args: Any): String = context.getString(id, *args)

/** Lays out a sign-in page's title as the phone pages do. */
fun adjustLayout(title: RegisterSimpleTitleView) = KeyboardUtils.adjustTitleView(title)
