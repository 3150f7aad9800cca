package app.core.widgets.ext

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips the view, background and content, to a rounded rectangle with the given corner radius in pixels. */
fun View.setCornerRadius(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = radius > 0f
    invalidateOutline()
}

fun View.setCornerRadius(radius: Int) = setCornerRadius(radius.toFloat())
