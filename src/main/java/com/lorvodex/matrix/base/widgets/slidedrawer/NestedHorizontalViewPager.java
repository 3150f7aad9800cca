package com.lorvodex.matrix.base.widgets.slidedrawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager inside a page whose parents also take drags: while the pager can still turn the way a
 * sideways drag goes, the parents are kept from taking it (the rule of
 * {@link NestedHorizontalRecyclerView}).
 */
public class NestedHorizontalViewPager extends ViewPager {
    private float downX;
    private float downY;

    public NestedHorizontalViewPager(Context context) {
        super(context);
    }

    public NestedHorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = e.getX() - downX;
            float dy = e.getY() - downY;
            boolean sideways = Math.abs(dx) > Math.abs(dy);
            getParent().requestDisallowInterceptTouchEvent(sideways && canScrollHorizontally((int) -Math.signum(dx)));
        }
        return super.dispatchTouchEvent(e);
    }
}
