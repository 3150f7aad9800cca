package com.lorvodex.matrix.explorefeed.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Gaps of space pixels in a two-column staggered feed: between the columns and at both edges, and below every card.
 * A card that spans both columns gets no side gaps.
 */
class ExploreDoubleRowStaggeredDiverDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        outRect.bottom = space
        if (params == null || params.isFullSpan) return
        if (params.spanIndex == 0) {
            outRect.left = space
            outRect.right = space / 2
        } else {
            outRect.left = space / 2
            outRect.right = space
        }
    }
}
