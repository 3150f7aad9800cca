/*
 * Claims a rightward drag from the touch stream, then slides itself after the finger by its
 * translation and, on release, snaps back and may finish the Activity it lives in. The down point
 * and the dragging flag carry the gesture from onInterceptTouchEvent into onTouchEvent.
 */
package com.lorvodex.xhstheme.view.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A screen's root that leaves the screen on a rightward swipe: from the left edge, or from anywhere while full-screen
 * back is supported. Released past a third of its width the screen finishes; otherwise it slides back.
 */
public class SwipeBackLayout extends FrameLayout {
    private final int touchSlop;
    private final float edgeSize;
    private boolean supportFullScreenBack = true;
    private boolean dragging;
    private float downX;
    private float downY;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 24 dp in pixels, e.g. 72 px at density 3.
        edgeSize = 24 * context.getResources().getDisplayMetrics().density;
    }

    public void setIsSupportFullScreenBack(boolean support) {
        supportFullScreenBack = support;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Claims the gesture only for a rightward move beyond the touch slop that is wider
                // than it is tall; e.g. slop 24 px, 30 px right and 10 px down claims it.
                if ((supportFullScreenBack || downX <= edgeSize) && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        // Touch x is measured in the already-shifted view, so the translation is added back to get
        // the finger's distance from the down point; it is clamped at 0 so the screen never moves
        // left.
        float dx = Math.max(0f, ev.getX() + getTranslationX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setTranslationX(0f);
                Activity activity = activityOf(getContext());
                // Only a lift, not a cancel, can finish; e.g. a width of 900 px needs more than
                // 300 px.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f && activity != null) {
                    activity.finish();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private static Activity activityOf(Context context) {
        // Unwraps context wrappers until an Activity is found; an application context yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
