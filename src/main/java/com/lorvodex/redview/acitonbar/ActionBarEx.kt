package com.lorvodex.redview.acitonbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

/**
 * The frame of a title bar: on construction it reads its attributes ([initAttributes]), then builds its
 * content ([createTitleBarChild]) and holds it, so a subclass finds [titleBarChild] filled once its own
 * properties are set.
 */
abstract class ActionBarEx(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /** The bar's content, built by [createTitleBarChild]. */
    var titleBarChild: RelativeLayout? = null

    init {
        initAttributes(attrs, defStyleAttr, defStyleRes)
        createTitleBarChild()?.let {
            titleBarChild = it as? RelativeLayout
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    /** Reads the bar's styled attributes; called once, before the content is built. */
    open fun initAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
    }

    /** Builds the bar's content; null leaves the bar empty. */
    abstract fun createTitleBarChild(): View?
}
