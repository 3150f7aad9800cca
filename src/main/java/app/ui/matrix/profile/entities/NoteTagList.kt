package app.ui.matrix.profile.entities

import com.lorvodex.matrix.profile.entities.NoteTagBean

/** The row of note tags over a user's note list. */
data class NoteTagList(val tags: List<NoteTagBean> = emptyList())
