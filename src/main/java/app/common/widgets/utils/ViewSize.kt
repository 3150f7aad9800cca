package app.common.widgets.utils

import android.view.View
import android.view.ViewGroup

/** Sets the view's height in pixels, giving it layout params when it has none yet. */
fun View.setViewHeight(height: Int) {
    val params = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    params.height = height
    layoutParams = params
}
