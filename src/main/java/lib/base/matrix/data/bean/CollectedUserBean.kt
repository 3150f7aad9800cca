package lib.base.matrix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * A tag that a user collected, with the number of notes under it.
 */
class CollectedUserBean {
    var id: String = ""
    var name: String = ""
    @SerializedName("notes_num")
    var notesNum: Int = 0
}
