package app.base.matrix.profile.entities

import com.google.gson.annotations.SerializedName

/** One of a user's compilations (a named series of notes) as the strip over the note list shows it. */
data class CompilationItem(
    var id: String = "",
    var name: String = "",
    var icon: String = "",
    /** The page the compilation opens. */
    var link: String = "",
    @SerializedName("track_id") var trackId: String = "",
    /** The owner, set by the note list after loading. */
    var userId: String = "",
    /** True when the strip holds this one compilation alone, so it fills the row. */
    var onlyOneItem: Boolean = false
)
