/*
 * Starts loading more top-level comments when the list is scrolled near its bottom, unless the
 * keyboard is showing or a load is already in flight.
 */
package com.lorvodex.matrix.v2.videofeed.commentlist

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class RecyclerScrollListener(
    private val recyclerView: RecyclerView,
    private val controller: VideoCommentListController
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Runs on every scroll state change, not only when idle; a non-linear layout manager or a
        // missing adapter skips the check.
        if (!this.controller.isKeyboardShowing && !this.controller.isRequestingMore) {
            val manager = this.recyclerView.layoutManager
            val layoutManager = if (manager is LinearLayoutManager) manager else null
            if (layoutManager != null) {
                val adapter = recyclerView.adapter
                if (adapter != null) {
                    // Load more once the last visible item is within six items of the end
                    val reachedEnd = layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 6
                    if (reachedEnd) {
                        // Setting the flag before loading blocks repeat triggers; with 20 items, a
                        // last visible position of 14 or more starts a load.
                        this.controller.isRequestingMore = true
                        this.controller.loadMoreParentComments()
                    }
                }
            }
        }
    }
}
