package com.lorvodex.matrix.profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The pull-to-refresh layout that also reports the pull itself: while the content is pulled down past its top, an
 * {@link OnOverScrollListener} hears the pull's offset, and when the finger lifts it hears that the pull ended, with
 * the duration its rebound should take. With only-over-scroll on, a pull is reported and never starts a refresh.
 */
public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {
    /** The pull is reported at half the finger's travel, as the refresh spinner moves. */
    private static final float DRAG_RATE = 0.5f;
    /** How long, in milliseconds, a header pulled out by the finger takes to settle back. */
    private static final float REBOUND_DURATION = 300f;

    /** Hears the pull past the content's top and its end. */
    public interface OnOverScrollListener {
        void onOverScroll(float offset);

        void onEndOverScroll(float duration);
    }

    private OnOverScrollListener overScrollListener;
    private boolean onlyOverScroll;
    private float downY = -1f;
    private boolean overScrolling;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnOverScrollListener(OnOverScrollListener listener) {
        this.overScrollListener = listener;
    }

    public void setIsOnlyOverScrollEnable(boolean onlyOverScroll) {
        this.onlyOverScroll = onlyOverScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            overScrolling = false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                overScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY >= 0f && overScrollListener != null) {
                    float offset = Math.max(0f, (ev.getY() - downY) * DRAG_RATE);
                    if (offset > 0f || overScrolling) {
                        overScrolling = true;
                        overScrollListener.onOverScroll(offset);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (overScrolling && overScrollListener != null) {
                    overScrollListener.onEndOverScroll(REBOUND_DURATION);
                }
                overScrolling = false;
                downY = -1f;
                break;
            default:
                break;
        }
        if (onlyOverScroll) {
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
