package app.note.recommend

import android.util.SparseArray
import android.view.View
import com.lorvodex.redview.noterecommendwords.entities.RecommendWords

/**
 * What the recommended words strip keeps while a feed is open: the words fetched per note position, which
 * position and note are current, whether the strip is showing, and the strip's view.
 */
class NoteRecommendSession {
    /** The strip's view, so that a tab switch can take it off whatever note it was shown on. */
    var contentView: View? = null

    val cache = PositionCache()

    var curPosition: Int? = null

    var curNoteId: String? = null

    var showup: Boolean = false

    /** Positions this close to one with words fetch none of their own. */
    var threshold: Int = 3

    /** Words by note position, kept sorted by position. */
    class PositionCache {
        private val words = SparseArray<RecommendWords>()

        operator fun get(position: Int?): RecommendWords? = position?.let { words.get(it) }

        operator fun set(position: Int, value: RecommendWords) = words.put(position, value)

        fun containsKey(position: Int?): Boolean = position != null && words.indexOfKey(position) >= 0

        /** The key's index, or the bitwise inverse of where it would go when it is missing. */
        fun indexOfKey(position: Int): Int = words.indexOfKey(position)

        fun keyAt(index: Int): Int? = words.keyAt(index)

        fun size(): Int = words.size()

        fun isEmpty(): Boolean = words.size() == 0
    }
}
