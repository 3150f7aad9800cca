package com.lorvodex.capacore.utils.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing for a vertical grid of spanCount columns: padding at the left and right edges,
 * spacing between the columns and above every row but the first, each cell given the same width.
 */
public class SimpleVerticalItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final int padding;

    public SimpleVerticalItemDecoration(int spanCount, int spacing, int padding) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.padding = padding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        int column = position % spanCount;
        // Each cell gives up the same share of the row's padding and spacing.
        int share = (2 * padding + (spanCount - 1) * spacing) / spanCount;
        outRect.left = padding + column * (spacing - share);
        outRect.right = share - outRect.left;
        outRect.top = position < spanCount ? 0 : spacing;
    }
}
