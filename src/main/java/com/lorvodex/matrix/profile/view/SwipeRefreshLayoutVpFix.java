/*
 * Decides for each gesture whether the refresh layout may intercept it. On a touch down it records
 * the start point. Once a move has gone further sideways than both the touch slop and its own
 * vertical travel, it marks the gesture sideways and declines to intercept for the rest of it, so
 * the child can page. Otherwise the parent's interception runs unchanged, including its pull and
 * over-scroll tracking.
 */
package com.lorvodex.matrix.profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A {@link SwipeRefreshLayout} that leaves a sideways drag to its content, so that a ViewPager inside it pages
 * instead of the layout taking the gesture as a pull.
 */
public class SwipeRefreshLayoutVpFix extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean draggingSideways;

    public SwipeRefreshLayoutVpFix(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayoutVpFix(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                draggingSideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (draggingSideways) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // With a slop of 16px, a move 20px across and 10px down counts as sideways. A move
                // only 12px across does not yet, whatever its vertical travel.
                if (dx > touchSlop && dx > dy) {
                    draggingSideways = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggingSideways = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
