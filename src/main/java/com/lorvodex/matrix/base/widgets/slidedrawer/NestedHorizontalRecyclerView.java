package com.lorvodex.matrix.base.widgets.slidedrawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.lorvodex.foundation.framework.v2.viewpager2.RecyclerViewInViewPager2;

/**
 * A horizontal list inside a page whose parent also takes sideways drags (such as a slide drawer): while the list can
 * still scroll the way a drag goes, the parents are kept from taking it (the rule of {@link RecyclerViewInViewPager2},
 * along the horizontal layout manager the list is given).
 */
public class NestedHorizontalRecyclerView extends RecyclerViewInViewPager2 {
    public NestedHorizontalRecyclerView(Context context) {
        super(context);
    }

    public NestedHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The list's left margin in pixels, 0 without margins. */
    public int getLeftOffset() {
        return getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                ? ((ViewGroup.MarginLayoutParams) getLayoutParams()).leftMargin : 0;
    }

    /** The list's right margin in pixels, 0 without margins. */
    public int getRightOffset() {
        return getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                ? ((ViewGroup.MarginLayoutParams) getLayoutParams()).rightMargin : 0;
    }
}
