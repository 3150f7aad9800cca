/*
 * Spaces the items of a horizontal list: the first item gets the wide edge gap on its left, the
 * last item on its right, and each gap between items is built from the narrower item spacing. Both
 * spacings are given in dp and converted to pixels on every offset request.
 */
package com.lorvodex.matrix.v2.topic.relatedtopic.viewbinder;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TopicRelatedListDecoration extends RecyclerView.ItemDecoration {
    public final float edgeSpacing;
    public final float itemSpacing;

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        float edgeDp = this.edgeSpacing;
        Resources system = Resources.getSystem();
        // Uses the system display metrics rather than the view's; at density 3 the default 15 dp
        // edge becomes 45 px, truncated toward zero.
        int edgePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, edgeDp, system.getDisplayMetrics());
        float itemDp = this.itemSpacing;
        Resources system2 = Resources.getSystem();
        int itemPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemDp, system2.getDisplayMetrics());
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        // Position 0 is checked first, so a list with a single item gets edge spacing on the left
        // and item spacing on the right.
        if (childAdapterPosition == 0) {
            rect.left = edgePx;
            rect.right = itemPx;
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // With no adapter the item count is taken as 0.
        if (childAdapterPosition == (adapter != null ? adapter.getItemCount() : 0) - 1) {
            rect.right = edgePx;
            rect.left = itemPx;
            return;
        }
        // Middle items get item spacing on both sides, so neighbours sit twice that far apart: 10
        // dp with the default of 5.
        rect.right = itemPx;
        rect.left = itemPx;
    }

    public TopicRelatedListDecoration(float edgeSpacing, float itemSpacing) {
        this.edgeSpacing = edgeSpacing;
        this.itemSpacing = itemSpacing;
    }

    public TopicRelatedListDecoration(float edgeSpacing, float itemSpacing, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of mask selects the 15 dp edge default and bit 2 the 5 dp item default.
        this((mask & 1) != 0 ? 15.0f : edgeSpacing, (mask & 2) != 0 ? 5.0f : itemSpacing);
    }
}
