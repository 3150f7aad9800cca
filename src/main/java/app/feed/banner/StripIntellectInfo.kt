/*
 * Holds an image, title and URL, plus an integer index that starts at zero.
 */
package app.feed.banner

data class StripIntellectInfo(
    var image: String = "",
    var title: String = "",
    var url: String = "",
    var index: Int = 0
)
