/*
 * Pairs a color string with an integer position, defaulting to empty and zero.
 */
package app.feed.banner

data class BackgroundColor(
    var color: String = "",
    var pos: Int = 0
)
