package app.core.utils.ui

import android.graphics.Paint
import android.graphics.Typeface

object UIUtil {

    /**
     * Width in px that [text] takes when drawn in [typeface] at [textSize] px, as a TextView with
     * that typeface and size measures it.
     */
    fun getTextWidth(text: String, typeface: Typeface?, textSize: Float): Float {
        val paint = Paint()
        paint.typeface = typeface
        paint.textSize = textSize
        return paint.measureText(text)
    }
}
