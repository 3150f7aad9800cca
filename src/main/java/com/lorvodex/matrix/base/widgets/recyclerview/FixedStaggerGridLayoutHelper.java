package com.lorvodex.matrix.base.widgets.recyclerview;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Lays a list out as a vertical staggered grid whose cards stay in the column they were first placed in.
 */
public final class FixedStaggerGridLayoutHelper {

    private FixedStaggerGridLayoutHelper() {
    }

    public static void attach(RecyclerView recyclerView, int spanCount) {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
    }
}
