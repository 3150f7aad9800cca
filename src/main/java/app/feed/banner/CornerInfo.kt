/*
 * Pairs a text string with a color string, both empty by default.
 */
package app.feed.banner

data class CornerInfo(
    var text: String = "",
    var color: String = ""
)
