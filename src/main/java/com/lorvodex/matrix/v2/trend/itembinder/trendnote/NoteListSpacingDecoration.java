/*
 * Sets only left and right offsets, choosing from the child's adapter position and the adapter's
 * item count.
 */
package com.lorvodex.matrix.v2.trend.itembinder.trendnote;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

/**
 * Horizontal spacing: 15dp before the first item and after the last one, 8dp between items.
 */
public final class NoteListSpacingDecoration extends RecyclerView.ItemDecoration {
    public final MultiTypeAdapter adapter;

    public NoteListSpacingDecoration(MultiTypeAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call resets outRect to zero, so top and bottom always stay 0.
        super.getItemOffsets(outRect, view, parent, state);
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // In a one-item list position 0 takes this branch, so the single item gets 15dp left but
        // only 8dp right.
        if (childAdapterPosition == 0) {
            // dp values are converted with the system display metrics and truncated; at density
            // 3.0, 15dp gives 45px and 8dp gives 24px.
            Resources system = Resources.getSystem();
            outRect.right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F, system.getDisplayMetrics());
            Resources system1 = Resources.getSystem();
            outRect.left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0F, system1.getDisplayMetrics());
            return;
        }
        // With an empty item list, size minus one is -1, which also matches a view whose adapter
        // position is -1.
        if (childAdapterPosition == adapter.getItems().size() - 1) {
            Resources system = Resources.getSystem();
            outRect.right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0F, system.getDisplayMetrics());
            outRect.left = 0;
            return;
        }
        Resources system = Resources.getSystem();
        outRect.right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F, system.getDisplayMetrics());
        outRect.left = 0;
    }
}
