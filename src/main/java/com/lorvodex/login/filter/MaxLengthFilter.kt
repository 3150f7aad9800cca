package com.lorvodex.login.filter

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps a field's text to at most [max] characters, not counting the spaces that group a phone number's digits
 * (so "138 0000 0001" fits in 11). What does not fit is cut from the end of the typed or pasted text.
 */
class MaxLengthFilter(private val max: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        var room = max - count(dest, 0, dstart) - count(dest, dend, dest.length)
        if (count(source, start, end) <= room) {
            return null
        }
        val kept = StringBuilder()
        for (i in start until end) {
            if (source[i] == ' ') {
                kept.append(' ')
            } else if (room > 0) {
                kept.append(source[i])
                room--
            }
        }
        return kept
    }

    private fun count(text: CharSequence, from: Int, to: Int): Int = (from until to).count { text[it] != ' ' }
}
