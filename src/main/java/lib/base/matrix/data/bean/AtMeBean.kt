package lib.base.matrix.data.bean

import com.lorvodex.entities.NoteItemBean

/** One page of the notes that mention a user (the "@me" tab). */
class AtMeBean(var notes: ArrayList<NoteItemBean> = ArrayList())
