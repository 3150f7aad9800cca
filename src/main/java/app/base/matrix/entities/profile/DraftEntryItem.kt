package app.base.matrix.entities.profile

/** The row over the user's own notes that leads to the drafts: the latest draft's cover and how many wait. */
data class DraftEntryItem(
    val coverPath: String = "",
    val draftCount: Int = 0,
    val showCloseBtn: Boolean = false
)
