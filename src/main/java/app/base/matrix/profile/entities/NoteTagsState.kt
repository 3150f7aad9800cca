package app.base.matrix.profile.entities

import com.lorvodex.matrix.profile.entities.NoteTagBean

/** The tag bar above a user's notes: its tags and the one chosen. */
data class NoteTagsState(
    var tags: ArrayList<NoteTagBean> = ArrayList(),
    var currentSelectTagId: String = ""
) {
    /** Empties the bar: no tags, none chosen. */
    fun clear() {
        tags.clear()
        currentSelectTagId = ""
    }
}
