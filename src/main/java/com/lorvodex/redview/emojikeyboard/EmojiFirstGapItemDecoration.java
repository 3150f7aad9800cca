/*
 * Adds spacing only before the first item of a RecyclerView, on the top when vertical and on the
 * left otherwise. Every other item keeps the offsets already in the rect. A child is the first
 * item when getChildLayoutPosition returns 0.
 */
package com.lorvodex.redview.emojikeyboard;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * @desc 所有emoji的第一行需要仅仅添加item的offset
 */
public final class EmojiFirstGapItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Chooses the edge: true puts the gap above the first item, false puts it to its left.
     */
    public final boolean vertical;

    /**
     * The gap size in pixels, written as is into the rect.
     */
    public final int spacing;

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(rect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(recyclerView, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        // For example, with spacing 12 and vertical true, the item at layout position 0 gets top =
        // 12 and the item at position 1 is left unchanged.
        if (vertical) {
            if (recyclerView.getChildLayoutPosition(view) == 0) {
                rect.top = this.spacing;
            }
        } else if (recyclerView.getChildLayoutPosition(view) == 0) {
            rect.left = this.spacing;
        }
    }

    public EmojiFirstGapItemDecoration(int spacing, boolean vertical) {
        this.spacing = spacing;
        this.vertical = vertical;
    }

    // Default-argument constructor: bit 2 of the mask means vertical was omitted and defaults to true
    public EmojiFirstGapItemDecoration(int spacing, boolean vertical, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 with vertical false still yields true. A mask without bit 2 keeps
        // the passed value.
        this(spacing, (mask & 2) != 0 || vertical);
    }
}
