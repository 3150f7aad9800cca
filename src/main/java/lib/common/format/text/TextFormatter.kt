package lib.common.format.text

/**
 * Tidies a link before the player opens it: the surrounding blanks go, and with [UPGRADE_SCHEME]
 * among the flags a plain http link becomes https.
 */
object TextFormatter {
    const val TRIM = 1
    const val UPGRADE_SCHEME = 4

    fun format(text: String, flags: Int): String {
        var result = text.trim()
        if (flags and UPGRADE_SCHEME != 0 && result.startsWith("http://")) {
            result = "https://" + result.removePrefix("http://")
        }
        return result
    }
}
