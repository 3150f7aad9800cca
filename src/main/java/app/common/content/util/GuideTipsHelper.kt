package app.common.content.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import io.reactivex.subjects.PublishSubject

/** Guide tips: a small pop-up with a title (and an optional subtitle) below an anchor view. */
object GuideTipsHelper {
    /**
     * Builds the tip for [anchor] and returns the action that shows it below [target]; each showing is reported to
     * [shown]. With [dismissOnTouch] a touch outside closes it.
     */
    @JvmStatic
    fun showTips(anchor: View, context: Context, title: String, subtitle: String, target: View, dismissOnTouch: Boolean,
                 shown: PublishSubject<Unit>): () -> Unit {
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(24, 16, 24, 16)
            setBackgroundColor(0xE6333333.toInt())
            addView(TextView(context).apply { text = title; setTextColor(0xFFFFFFFF.toInt()) })
            if (subtitle.isNotEmpty()) {
                addView(TextView(context).apply { text = subtitle; setTextColor(0xFFCCCCCC.toInt()) })
            }
        }
        val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popup.isOutsideTouchable = dismissOnTouch
        return {
            if (anchor.isAttachedToWindow && !popup.isShowing) {
                popup.showAsDropDown(target)
                shown.onNext(Unit)
            }
        }
    }
}
