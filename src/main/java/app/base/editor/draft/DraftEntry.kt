package app.base.editor.draft

/**
 * One saved, unpublished note as the profile's note list shows it: its draft id, its type (2 is a video note),
 * title, text, the time it was saved (milliseconds) and the local path of its cover.
 */
class DraftEntry {
    var draftId: Long = 0L
    var noteType: Int = 0
    var noteTitle: String = ""
    var noteDesc: String = ""
    var createDate: Long = 0L
    var coverImage: String? = null
}
