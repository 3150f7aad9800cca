package app.loginflow.entity

import app.core.entities.NoteActionResult

/** The server's answer to an upload of the user's sign-up details: one result for each detail it took. */
class UploadResponse {
    val results: List<NoteActionResult> = emptyList()
}
