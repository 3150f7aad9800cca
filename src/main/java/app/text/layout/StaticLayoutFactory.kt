package app.text.layout

import android.content.res.Resources
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue

/**
 * Measures a note card's description once, as the card shows it: 14sp text across the screen less the card's 15dp
 * margins, so that the card can draw it without measuring again.
 */
object StaticLayoutFactory {
    private val metrics = Resources.getSystem().displayMetrics

    val paint: TextPaint by lazy {
        TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, metrics)
        }
    }

    val width: Int
        get() = (metrics.widthPixels - 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, metrics)).toInt().coerceAtLeast(1)

    @JvmStatic
    fun create(text: CharSequence): StaticLayout =
        StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(0f, 1.2f)
            .build()
}
