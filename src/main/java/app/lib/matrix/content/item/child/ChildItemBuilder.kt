package app.lib.matrix.content.item.child

import app.lib.matrix.entities.collect.CollectNoteInfo
import com.lorvodex.foundation.framework.v2.XhsActivity

/** The children a feed page builds beside its list rows (such as its collect board). */
class ChildItemBuilder {
    /** What those children take from the page: its activity and the note collected last. */
    interface ParentComponent {
        fun activity(): XhsActivity

        fun createDataHelper(): CollectNoteInfo
    }
}
