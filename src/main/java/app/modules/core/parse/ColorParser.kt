package app.modules.core.parse

import android.graphics.Color

/**
 * Colours that the server sends as text: "#RRGGBB" or "#AARRGGBB", with or without the "#". Text that is no colour
 * gives transparent, so nothing is drawn with it.
 */
object ColorParser {
    @JvmStatic
    fun parseColor(color: String?): Int {
        val text = color?.trim().orEmpty()
        if (text.isEmpty()) return Color.TRANSPARENT
        return try {
            Color.parseColor(if (text.startsWith("#")) text else "#$text")
        } catch (e: IllegalArgumentException) {
            Color.TRANSPARENT
        }
    }

    @JvmStatic
    fun parse(color: String?): Int = parseColor(color)
}
