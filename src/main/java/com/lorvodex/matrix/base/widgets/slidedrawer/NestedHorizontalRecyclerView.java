package com.lorvodex.matrix.base.widgets.slidedrawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list inside a page whose parent also takes sideways drags (such as a slide drawer): while the list can
 * still scroll the way a drag goes, the parents are kept from taking it.
 */
public class NestedHorizontalRecyclerView extends RecyclerView {
    private float downX;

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

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            int direction = (int) -Math.signum(e.getX() - downX);
            getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(direction));
        }
        return super.dispatchTouchEvent(e);
    }
}
