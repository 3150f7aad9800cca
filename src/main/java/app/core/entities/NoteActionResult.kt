package app.core.entities

/** What the server answers to an action on a note or user (like, collect, block, ...). */
data class NoteActionResult(
    var success: Boolean = false,
    var result: Int = 0,
    var msg: String = ""
)
