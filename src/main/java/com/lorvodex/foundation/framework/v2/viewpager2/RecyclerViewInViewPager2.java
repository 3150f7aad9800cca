package com.lorvodex.foundation.framework.v2.viewpager2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView inside a ViewPager2 page: a drag the list can still follow along its own scroll direction stays with
 * the list, and the pager takes it only at the list's end.
 */
public class RecyclerViewInViewPager2 extends RecyclerView {
    private float downX;
    private float downY;

    public RecyclerViewInViewPager2(Context context) {
        super(context);
    }

    public RecyclerViewInViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewInViewPager2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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
            LayoutManager lm = getLayoutManager();
            boolean horizontal = lm != null && lm.canScrollHorizontally();
            float along = horizontal ? dx : dy;
            int direction = (int) -Math.signum(along);
            boolean canScroll = horizontal ? canScrollHorizontally(direction) : canScrollVertically(direction);
            getParent().requestDisallowInterceptTouchEvent(canScroll);
        }
        return super.dispatchTouchEvent(e);
    }
}
