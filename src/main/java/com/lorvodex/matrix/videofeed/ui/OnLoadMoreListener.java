/*
 * Watches vertical scrolling of a RecyclerView and calls onLoadMore when the last item is fully
 * visible and the item count has changed since the last load. Otherwise it calls onReachTop when
 * position 0 is the first visible item. Both hooks are empty by default, so subclasses override
 * the ones they need. Positions come from a LinearLayoutManager, or from a
 * StaggeredGridLayoutManager by taking the smallest first and largest last position across spans.
 * Other layout managers leave the previous positions in place.
 */
package com.lorvodex.matrix.videofeed.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {
    public int firstVisiblePosition;
    public int lastVisiblePosition;
    public int previousTotalItemCount;
    public int totalItemCount;

    public void onLoadMore() {
    }

    public void onReachTop() {
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        // Events with no vertical movement are ignored, including the dy 0 call RecyclerView makes
        // after layout.
        if (dy != 0) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                this.totalItemCount = layoutManager.getItemCount();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // The first position counts partly visible items, but the last needs full
                    // visibility, so loading waits until the final item is completely shown.
                    this.firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                    this.lastVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    int[] findFirstCompletelyVisibleItemPositions = staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions((int[]) null);
                    int[] findLastCompletelyVisibleItemPositions = staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions((int[]) null);
                    Intrinsics.checkExpressionValueIsNotNull(findFirstCompletelyVisibleItemPositions, "firstPositions");
                    Integer firstPosition = ArraysKt.minOrNull(findFirstCompletelyVisibleItemPositions);
                    int lastPosition = -1;
                    // An empty array gives null and falls back to -1. A span with nothing fully
                    // visible can also report -1, which then becomes the minimum.
                    int intValue = firstPosition != null ? firstPosition.intValue() : -1;
                    this.firstVisiblePosition = intValue;
                    Intrinsics.checkExpressionValueIsNotNull(findLastCompletelyVisibleItemPositions, "lastPositions");
                    Integer lastPositionValue = ArraysKt.maxOrNull(findLastCompletelyVisibleItemPositions);
                    if (lastPositionValue != null) {
                        lastPosition = lastPositionValue.intValue();
                    }
                    this.lastVisiblePosition = lastPosition;
                }
                int previousCount = this.previousTotalItemCount;
                int totalCount = this.totalItemCount;
                // With 20 items and a previous count of 0, a last position of 19 meets 19. The
                // previous count becomes 20 and onLoadMore fires once. Later scrolls at the bottom
                // skip loading until the count changes, for example to 40, and a shrinking count
                // also re-arms it. onReachTop fires on every scroll event that sees position 0
                // without triggering a load.
                if (previousCount != totalCount && this.lastVisiblePosition >= totalCount - 1) {
                    this.previousTotalItemCount = totalCount;
                    onLoadMore();
                } else if (this.firstVisiblePosition == 0) {
                    onReachTop();
                }
            } else {
                // A RecyclerView with no layout manager ends in a NullPointerException here.
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
