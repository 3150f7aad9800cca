package com.lorvodex.matrix.v2.store.nested;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * RecyclerView that limits how fast a horizontal fling can go.
 */
public class LimitedFlingRecyclerView extends RecyclerView {
    /**
     * RecyclerView fling velocities are in pixels per second.
     */
    public final int maxFlingVelocity = 2000;

    public LimitedFlingRecyclerView(Context context) {
        this(context, null, 0, 6, null);
    }

    public LimitedFlingRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public LimitedFlingRecyclerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Default-argument constructor: mask bit 2 drops the attribute set, bit 4 resets the style attribute.
    public LimitedFlingRecyclerView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    // Caps the horizontal fling velocity at the limit; the vertical one passes unchanged.
    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Values beyond the limit in either direction are cut, e.g. 3500 becomes 2000. Negative
        // velocities are cut the same way, e.g. -3500 becomes -2000.
        return super.fling(Math.max(-this.maxFlingVelocity, Math.min(this.maxFlingVelocity, velocityX)), velocityY);
    }
}
