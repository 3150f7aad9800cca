package app.modules.matrix.common.tracking

/**
 * What a store live card's click or exposure reports: the card's title and link, its live status,
 * its place in the list, the live room, anchor and user, the layout it sits in, and its id.
 */
data class StoreLiveTrack(
    val title: String = "",
    val link: String = "",
    val status: Int = 0,
    val position: Int = 0,
    val liveId: String = "",
    val anchorId: String = "",
    val userId: String = "",
    val modelType: String = "",
    val id: String = ""
)
