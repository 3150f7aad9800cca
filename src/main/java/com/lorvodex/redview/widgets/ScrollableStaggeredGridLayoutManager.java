/*
 * A staggered grid layout manager whose vertical scrolling can be switched off, and which catches
 * an IndexOutOfBoundsException thrown during layout instead of letting it propagate.
 */
package com.lorvodex.redview.widgets;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ScrollableStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    /**
     * Starts false, so vertical scrolling stays off until setVerticalScrollEnabled(true) is
     * called.
     */
    public boolean verticalScrollEnabled;

    @Override
    public  boolean  canScrollVertically() {
        return this.verticalScrollEnabled && super.canScrollVertically();
    }

    public final void setVerticalScrollEnabled(boolean verticalScrollEnabled) {
        this.verticalScrollEnabled = verticalScrollEnabled;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException exception) {
            // Layout failures caused by inconsistent adapter data are ignored.
        }
    }

    public ScrollableStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
