package app.core.utils.view

import android.view.View
import android.view.ViewGroup
import app.common.utils.ViewSizeUtils

/** Sets the view's start (left) margin in px. */
fun View.setMargin(px: Int) = setMarginLeft(px)

fun View.setMarginLeft(px: Int) = ViewSizeUtils.updateMargins(this) { it.leftMargin = px }

fun View.setMarginRight(px: Int) = ViewSizeUtils.updateMargins(this) { it.rightMargin = px }

fun View.setMarginTop(px: Int) = ViewSizeUtils.updateMargins(this) { it.topMargin = px }

/** Makes the view [px] wide and [px] high. */
fun View.setSize(px: Int) {
    val params = layoutParams ?: ViewGroup.LayoutParams(px, px)
    params.width = px
    params.height = px
    layoutParams = params
}
