package app.foundation.utils

/**
 * Measures a name the way the sign-up limits count it: a wide character (Chinese, Japanese, Korean, full-width
 * forms) counts 2, any other character 1.
 */
object TextLengthUtils {
    @JvmStatic
    fun countLength(text: CharSequence): Int = text.sumOf { unitsOf(it) }

    @JvmStatic
    fun unitsOf(c: Char): Int = when (Character.UnicodeBlock.of(c)) {
        Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS,
        Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A,
        Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION,
        Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS,
        Character.UnicodeBlock.HIRAGANA,
        Character.UnicodeBlock.KATAKANA,
        Character.UnicodeBlock.HANGUL_SYLLABLES,
        Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS -> 2
        else -> 1
    }
}
