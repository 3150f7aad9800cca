package app.text.layout

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * The three forms of a note card's description: collapsed to [COLLAPSED_LINES] lines, half collapsed to
 * [HALF_LINES] lines (each cut ending in "... more" in [textColor] when the text is longer), and in full.
 */
object DescTextFormatter {
    const val COLLAPSED_LINES = 3
    const val HALF_LINES = 6
    private const val MORE = "... more"

    private fun cut(desc: CharSequence?, lines: Int, textColor: Int): CharSequence {
        val text = desc ?: ""
        val layout = StaticLayoutFactory.create(text)
        if (layout.lineCount <= lines) {
            return text
        }
        // Room for the "more" mark is made at the end of the last kept line.
        val end = (layout.getLineEnd(lines - 1) - MORE.length).coerceAtLeast(layout.getLineStart(lines - 1))
        val result = SpannableStringBuilder(text.subSequence(0, end).trimEnd('\n'))
        val start = result.length
        result.append(MORE)
        result.setSpan(ForegroundColorSpan(textColor), start, result.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return result
    }

    @JvmStatic
    fun collapsedDesc(desc: CharSequence?, textColor: Int): CharSequence = cut(desc, COLLAPSED_LINES, textColor)

    @JvmStatic
    fun halfLapCollapsedDesc(desc: CharSequence?, textColor: Int): CharSequence = cut(desc, HALF_LINES, textColor)

    @JvmStatic
    fun fullExpandedDesc(desc: CharSequence?, textColor: Int): CharSequence = desc ?: ""

    /** The lines the collapsed form takes. */
    @JvmStatic
    fun defaultLineCount(desc: CharSequence?, textColor: Int): Int = StaticLayoutFactory.create(collapsedDesc(desc, textColor)).lineCount
}
