/*
 * Spaces RecyclerView items by column, taking the column as the adapter position modulo spanCount,
 * in either a grid mode with spacing on the outer edges or a list mode with flush outer edges.
 */
package com.lorvodex.redview.widgets.livemsgview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class LiveItemDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int spacing;
    public boolean isGrid;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(outRect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");

        // spanCount must be positive, because it divides both the column and each offset.
        int column = parent.getChildAdapterPosition(view) % this.spanCount;
        if (this.isGrid) {
            // Grid mode: with spanCount 3 and spacing 12, the columns get left/right offsets of
            // 12/4, 8/8 and 4/12, so every inner gap sums to 12; only the first row gets top
            // spacing, and every row gets bottom spacing.
            outRect.left = this.spacing - column * this.spacing / this.spanCount;
            outRect.right = (column + 1) * this.spacing / this.spanCount;
            if (parent.getChildAdapterPosition(view) < this.spanCount) {
                outRect.top = this.spacing;
            }
            outRect.bottom = this.spacing;
        } else {
            // List mode: the same 3 and 12 give 0/8, 4/4 and 8/0, keeping the outer edges flush,
            // and every item gets only top spacing.
            outRect.left = column * this.spacing / this.spanCount;
            outRect.right = this.spacing - (column + 1) * this.spacing / this.spanCount;
            outRect.top = this.spacing;
        }

    }

    public LiveItemDecoration() {
    }

    public LiveItemDecoration(int spanCount, int spacing, boolean isGrid) {
        this();
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.isGrid = isGrid;
    }
}
