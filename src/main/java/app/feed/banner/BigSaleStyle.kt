/*
 * Holds a color string and four float edge values, each zero by default.
 */
package app.feed.banner

data class BigSaleStyle(
    var color: String = "",
    var left: Float = 0f,
    var right: Float = 0f,
    var bottom: Float = 0f,
    var top: Float = 0f
)
