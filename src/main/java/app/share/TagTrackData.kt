/*
 * Holds the topic and tag identifiers and the name and type used when tracking.
 */
package app.share

data class TagTrackData(
    val topicId: String = "",
    val tagId: String = "",
    val tagName: String = "",
    val tagType: String = ""
)
