/*
 * A coordinator layout that reports each touch-intercept check to one optional listener, then lets
 * CoordinatorLayout decide as usual; the listener cannot change the outcome.
 */
package com.lorvodex.matrix.v2.topic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class TopicCoordinatorLayout extends CoordinatorLayout {
    /**
     * A single listener slot: a later setOnInterceptTouchListener replaces it, and null turns the
     * callback off.
     */
    public OnInterceptTouchListener interceptTouchListener;

    public interface OnInterceptTouchListener {
        void onIntercept();
    }

    public TopicCoordinatorLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        OnInterceptTouchListener onInterceptTouchListener = this.interceptTouchListener;
        // Called on every intercept check, which can happen many times per gesture, and before the
        // default decision.
        if (onInterceptTouchListener != null) {
            onInterceptTouchListener.onIntercept();
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    public final void setOnInterceptTouchListener(OnInterceptTouchListener onInterceptTouchListener) {
        this.interceptTouchListener = onInterceptTouchListener;
    }

    public TopicCoordinatorLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TopicCoordinatorLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
