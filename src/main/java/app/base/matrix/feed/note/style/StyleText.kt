package app.base.matrix.feed.note.style

import android.content.Context
import com.lorvodex.entities.NoteItemBean

/** The label a note card shows under its title: why the note was recommended, or "" when it was not. */
fun NoteItemBean.buildStyleText(context: Context): String = recommend?.desc.orEmpty()
