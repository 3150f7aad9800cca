package com.lorvodex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A LinearLayout that finishes its page on a swipe to the right: once a drag that starts sideways passes
 * a third of the view's width, the listener is told when the finger lifts.
 */
public class SildingFinishLinearLayout extends LinearLayout {
    private final int touchSlop;
    private OnSildingFinishListener onSildingFinishListener;
    private float downX;
    private float downY;
    private boolean sliding;

    public SildingFinishLinearLayout(Context context) {
        this(context, null);
    }

    public SildingFinishLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSildingFinishListener(OnSildingFinishListener listener) {
        this.onSildingFinishListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            sliding = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            sliding = dx > touchSlop && Math.abs(ev.getY() - downY) < dx;
        }
        return sliding || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && sliding) {
            sliding = false;
            if (event.getX() - downX > getWidth() / 3f && onSildingFinishListener != null) {
                onSildingFinishListener.onSildingFinish();
            }
            return true;
        }
        return sliding || super.onTouchEvent(event);
    }

    /** Told when a swipe has finished the page. */
    public interface OnSildingFinishListener {
        void onSildingFinish();
    }
}
