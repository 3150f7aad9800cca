/*
 * RecyclerView whose height is capped by the red_view_maxHeight XML attribute or by setMaxHeight.
 * Whenever the cap is positive, onMeasure replaces the parent's height spec with an AT_MOST spec
 * of the cap. The list then sizes to its content but never grows past the cap.
 */
package com.lorvodex.redview.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.redview.R;

/**
 * RecyclerView with max height
 * <p>xml attributes:
 * <ul>
 * <li>{@code red_view_maxHeight}</li>
 * </ul>
 */
public final class MaxHeightRecyclerView extends RecyclerView {
    /**
     * Cap in pixels; zero or negative means no cap. The one-argument constructor leaves it at
     * zero.
     */
    public int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }


    public final void readAttributes(final Context context, final AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.red_view_MaxHeightRecyclerView);
        // A missing attribute keeps the current value; match_parent or wrap_content come back as
        // negative constants and so leave the cap off in onMeasure.
        maxHeight = typedArray.getLayoutDimension(R.styleable.red_view_MaxHeightRecyclerView_red_view_maxHeight,
                maxHeight);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(final int widthSpec, final int heightSpec) {
        int finalHeight = heightSpec;

        if (maxHeight > 0) {
            // The parent's spec is discarded entirely, so with maxHeight 400 and a parent spec of
            // exactly 600 the list is measured at most 400.
            finalHeight = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthSpec, finalHeight);
    }

    public final void setMaxHeight(int maxHeight) {
        // Takes effect on the next measure pass; no relayout is requested here.
        this.maxHeight = maxHeight;
    }
}
