package app.foundation.utils

import android.text.InputFilter
import android.text.Spanned

/** Keeps a field's text to at most [max] units as [TextLengthUtils] counts them: typing cuts what would go past. */
class LengthInputFilter(private val max: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        var room = max - TextLengthUtils.countLength(dest.subSequence(0, dstart)) -
            TextLengthUtils.countLength(dest.subSequence(dend, dest.length))
        for (i in start until end) {
            room -= TextLengthUtils.unitsOf(source[i])
            if (room < 0) return source.subSequence(start, i)
        }
        return null
    }
}
