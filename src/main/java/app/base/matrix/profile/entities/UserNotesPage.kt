package app.base.matrix.profile.entities

import com.lorvodex.entities.NoteItemBean
import com.lorvodex.matrix.profile.entities.NoteTagBean

/** One page of a user's posted notes, with the tag bar the server gives for them. */
data class UserNotesPage(
    var notes: ArrayList<NoteItemBean> = ArrayList(),
    var tags: ArrayList<NoteTagBean> = ArrayList()
)
