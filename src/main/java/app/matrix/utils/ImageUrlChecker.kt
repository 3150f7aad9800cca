package app.matrix.utils

/** Tells whether a string is an image address the app can load: an http(s), file or content URL. */
object ImageUrlChecker {
    fun isValid(url: String?): Boolean =
        !url.isNullOrBlank() && listOf("http://", "https://", "file://", "content://").any { url.startsWith(it) }
}
