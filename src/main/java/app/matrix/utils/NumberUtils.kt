package app.matrix.utils

/** Reads counts that the back end sends as text. */
object NumberUtils {
    /** "1200" gives 1200; anything that is not a whole number gives 0. */
    @JvmStatic
    fun parseCount(count: String?): Int = count?.trim()?.toIntOrNull() ?: 0
}
