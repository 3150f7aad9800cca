package app.utils.color

import app.modules.core.parse.ColorParser

/** Colours the server sends as text, with the colour to use when the text is empty or no colour. */
object ColorResolver {
    @JvmStatic
    fun parseColor(color: String?, defaultColor: Int): Int {
        if (color.isNullOrBlank()) return defaultColor
        val text = color.trim()
        return try {
            android.graphics.Color.parseColor(if (text.startsWith("#")) text else "#$text")
        } catch (e: IllegalArgumentException) {
            defaultColor
        }
    }

    @JvmStatic
    fun resolve(color: String?, defaultColor: Int): Int = parseColor(color, defaultColor)

    /** Parses like ColorParser, for callers that have no colour of their own to fall back on. */
    @JvmStatic
    fun parseColor(color: String?): Int = ColorParser.parseColor(color)
}
