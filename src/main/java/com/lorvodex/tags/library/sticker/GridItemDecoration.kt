/*
 * Gives a sticker grid its item spacing, keeping the parent's offsets for spacing and padding and
 * overwriting only the top offset, so the first row and later rows get separate gaps.
 */
package com.lorvodex.tags.library.sticker

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lorvodex.capacore.utils.view.SimpleVerticalItemDecoration

class GridItemDecoration(
        val spanCount: Int,
        spacing: Int,
        padding: Int,
        val firstRowTopOffset: Int,
        val otherRowTopOffset: Int) : SimpleVerticalItemDecoration(spanCount, spacing, padding) {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        // Layout positions below spanCount are the first row; with spanCount 4, positions 0–3 get
        // firstRowTopOffset and position 4 onward get otherRowTopOffset.
        if (layoutParams.viewLayoutPosition < spanCount) {
            // if item is in first row
            outRect.top = firstRowTopOffset
        } else {
            outRect.top = otherRowTopOffset
        }
    }
}
