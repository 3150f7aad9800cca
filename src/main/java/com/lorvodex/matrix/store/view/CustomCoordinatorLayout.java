package com.lorvodex.matrix.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A CoordinatorLayout that tells its listener when a new touch starts, before the children see it.
 */
public class CustomCoordinatorLayout extends CoordinatorLayout {

    /** Told of each new touch (a finger going down). */
    public interface OnInterceptTouchListener {
        void onInterceptTouch();
    }

    private OnInterceptTouchListener onInterceptTouchListener;

    public CustomCoordinatorLayout(Context context) {
        super(context);
    }

    public CustomCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnInterceptTouchListener(OnInterceptTouchListener listener) {
        this.onInterceptTouchListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && onInterceptTouchListener != null) {
            onInterceptTouchListener.onInterceptTouch();
        }
        return super.onInterceptTouchEvent(ev);
    }
}
