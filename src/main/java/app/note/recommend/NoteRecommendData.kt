package app.note.recommend

import android.view.ViewGroup

/**
 * note recommend data
 *
 */
data class NoteRecommendData(
        /** anchor view */
        val anchor: ViewGroup? = null,
        /** note position */
        val position: Int = -1,
        /** note id */
        val noteId: String = "",
        /** source */
        val source: String = "",
        /** query */
        val query: String = ""
)
