/*
 * Holds an image string and a link string, both empty by default.
 */
package app.feed.banner

data class PendantBanner(
    var image: String = "",
    var link: String = "",
)
