package app.downloader.core.utils

/** File names for downloads. */
object FileNameUtils {
    /**
     * The last segment of the url's path, without query or fragment; a url with no such segment is named by the hex
     * hash of the whole url.
     */
    @JvmStatic
    fun getFileName(url: String): String {
        val path = url.substringBefore('#').substringBefore('?')
        val name = path.substringAfter("://", path).substringAfter('/', "").substringAfterLast('/')
        return if (name.isNotEmpty()) name else Integer.toHexString(url.hashCode())
    }
}
