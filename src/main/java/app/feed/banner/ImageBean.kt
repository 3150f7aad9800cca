/*
 * Holds an image URL with its width and height, both zero by default.
 */
package app.feed.banner

data class ImageBean(
        val url: String = "",
        val width: Int = 0,
        val height: Int = 0
) {
    override fun toString(): String = "ImageBean(url=$url, width=$width, height=$height)"
}
