/*
 * Adds horizontal spacing to a two-column RecyclerView grid by insetting each item on its outer
 * side, with the inset recomputed from 20 dp on every call.
 */
package com.lorvodex.recover.listview.divider;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.utils.display.DensityUtils;

public final class SearchWordItemDecoration extends RecyclerView.ItemDecoration {
    public final int getOffset() {
        return DensityUtils.dp2px(20.0f);
    }

    // Two-column grid: even positions get a left inset, odd positions a right inset.
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Parity of the adapter position picks the column: position 4 gets a left inset and
        // position 5 a right one; NO_POSITION is -1, and -1 % 2 is -1, so a view with no position
        // takes the right inset.
        if (recyclerView.getChildAdapterPosition(view) % 2 == 0) {
            rect.left = getOffset();
        } else {
            rect.right = getOffset();
        }
    }
}
