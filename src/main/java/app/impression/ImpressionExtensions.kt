package app.impression

import android.view.View

/** Whether at least ratio of the view's height is on screen. */
fun View.isVisibleOnScreen(ratio: Float): Boolean = ImpressionUtils.isVisible(this, ratio, false)

fun View.isViewVisible(ratio: Float = 0.5f): Boolean = ImpressionUtils.isVisible(this, ratio, false)

@JvmName("isViewVisibleOf")
fun isViewVisible(view: View, ratio: Float = 0.5f): Boolean = ImpressionUtils.isVisible(view, ratio, false)
