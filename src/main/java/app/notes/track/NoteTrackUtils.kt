package app.notes.track

import com.lorvodex.matrix.minezo.entities.NoteFeed

/** What the video feed's events send as a note's track extra. */
object NoteTrackUtils {

    /** The note's ad track id: empty for a note that is not an ad. */
    @JvmStatic
    fun getTrackExtra(note: NoteFeed): String = note.ad.adsTrackId
}
