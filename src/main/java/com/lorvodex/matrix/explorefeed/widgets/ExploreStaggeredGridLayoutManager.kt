package com.lorvodex.matrix.explorefeed.widgets

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * The feed's staggered grid. Cards keep their columns while the list scrolls; when it is back at the top the
 * columns are laid out anew, so no gap is left above a column.
 */
class ExploreStaggeredGridLayoutManager(spanCount: Int, orientation: Int, recyclerView: RecyclerView) :
    StaggeredGridLayoutManager(spanCount, orientation) {

    /** A list that wraps its content is measured by its cards, as with the other gap strategies. */
    override fun isAutoMeasureEnabled() = true

    init {
        gapStrategy = GAP_HANDLING_NONE
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
                    invalidateSpanAssignments()
                }
            }
        })
    }
}
