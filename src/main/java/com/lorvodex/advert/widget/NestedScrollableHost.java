package com.lorvodex.advert.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Wraps a scrolling child placed inside a pager that scrolls the same way: while the child can still scroll in the
 * direction of a drag, the pager is kept from taking the drag; once the child reaches its end, the pager may.
 */
public class NestedScrollableHost extends FrameLayout {
    private final int touchSlop;
    private int parentOrientation = ViewPager2.ORIENTATION_HORIZONTAL;
    private float downX;
    private float downY;

    public NestedScrollableHost(Context context) {
        this(context, null);
    }

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The direction the enclosing pager scrolls in: ViewPager2.ORIENTATION_HORIZONTAL (0) or _VERTICAL (1). */
    public void setParentScrollOrientation(int orientation) {
        parentOrientation = orientation;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        keepDragIfChildCanScroll(e);
        return super.onInterceptTouchEvent(e);
    }

    private boolean childCanScroll(float delta) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child == null) {
            return false;
        }
        int direction = (int) -Math.signum(delta);
        return parentOrientation == ViewPager2.ORIENTATION_HORIZONTAL
                ? child.canScrollHorizontally(direction) : child.canScrollVertically(direction);
    }

    private void keepDragIfChildCanScroll(MotionEvent e) {
        if (!childCanScroll(1f) && !childCanScroll(-1f)) {
            return;
        }
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = e.getX() - downX;
            float dy = e.getY() - downY;
            boolean horizontalPager = parentOrientation == ViewPager2.ORIENTATION_HORIZONTAL;
            float along = horizontalPager ? dx : dy;
            float across = horizontalPager ? dy : dx;
            if (Math.abs(along) <= touchSlop && Math.abs(across) <= touchSlop) {
                return;
            }
            if (Math.abs(across) > Math.abs(along)) {
                // A drag across the pager's direction is never the pager's.
                getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                getParent().requestDisallowInterceptTouchEvent(childCanScroll(along));
            }
        }
    }
}
