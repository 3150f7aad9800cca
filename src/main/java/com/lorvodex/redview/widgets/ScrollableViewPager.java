/*
 * A ViewPager whose touch paging and horizontal-scroll reporting each sit behind a flag.
 * scrollEnabled gates both touch handling and interception, so with it off the pager neither pages
 * by swipe nor takes touches from its children. horizontalScrollEnabled only changes what
 * canScrollHorizontally reports to other views. Both flags start false.
 */
package com.lorvodex.redview.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class ScrollableViewPager extends ViewPager {
    /**
     * While false, canScrollHorizontally returns false in both directions whatever the current
     * page.
     */
    public boolean horizontalScrollEnabled;
    public boolean scrollEnabled;

    @Override
    public boolean canScrollHorizontally(int direction) {
        return this.horizontalScrollEnabled && super.canScrollHorizontally(direction);
    }

    public final void setCanScroll(boolean canScroll) {
        this.scrollEnabled = canScroll;
    }

    public final void setCanScrollHorizontally(boolean canScrollHorizontally) {
        this.horizontalScrollEnabled = canScrollHorizontally;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {

        // Any exception from the superclass touch handling is caught and reported as an unhandled
        // event.
        try {
            if (!this.scrollEnabled) {
                return false;
            } else {
                boolean handled;
                if (super.onTouchEvent(ev)) {
                    handled = true;
                } else {
                    handled = false;
                }

                return handled;
            }
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

            // With scrolling off, events are never intercepted, so they pass on to the current
            // page's children.
            if (!this.scrollEnabled) {
                return false;
            } else {
                boolean intercepted;
                if (super.onInterceptTouchEvent(ev)) {
                    intercepted = true;
                } else {
                    intercepted = false;
                }

                return intercepted;
            }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // An IllegalArgumentException during dispatch is treated as the event not being consumed.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollableViewPager(Context context) {
        super(context);
    }
}
