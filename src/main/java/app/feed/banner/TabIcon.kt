/*
 * Holds two image strings for a tab, one normal and one clicked.
 */
package app.feed.banner

data class TabIcon(
    var normal: String = "",
    var clicked: String = "",
)
