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
        float f = this.edgeSpacing;
        Resources system = Resources.getSystem();
        // Unit 1 is dp. The spacing is converted with the system display metrics and truncated, so
        // 15 dp at density 3.0 gives 45 px.
        int applyDimension = (int) TypedValue.applyDimension(1, f, system.getDisplayMetrics());
        float f2 = this.itemSpacing;
        Resources system2 = Resources.getSystem();
        int applyDimension2 = (int) TypedValue.applyDimension(1, f2, system2.getDisplayMetrics());
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        // The first item gets the edge spacing on its left. A one-item list stops here and gets no
        // edge spacing on its right.
        if (childAdapterPosition == 0) {
            rect.left = applyDimension;
            rect.right = applyDimension2;
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // With no adapter the count is taken as 0, so only a position of -1 matches the last-item
        // check.
        if (childAdapterPosition == (adapter != null ? adapter.getItemCount() : 0) - 1) {
            rect.right = applyDimension;
            rect.left = applyDimension2;
            return;
        }
        // Middle items get the item spacing on both sides, so adjacent items end up two item
        // spacings apart.
        rect.right = applyDimension2;
        rect.left = applyDimension2;
    }

    public TopicRelatedListDecoration(float f, float f2) {
        this.edgeSpacing = f;
        this.itemSpacing = f2;
    }

    public TopicRelatedListDecoration(float f, float f2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 defaults the edge spacing to 15 dp, and bit 2 defaults the item spacing to 5 dp.
        this((i & 1) != 0 ? 15.0f : f, (i & 2) != 0 ? 5.0f : f2);
    }
}
