package com.lorvodex.matrix.base.widgets.slidedrawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds the content (its first child) and a drawer (its second child) that waits off the right edge. A sideways
 * drag slides the drawer in (toward the left) or back out (toward the right); on release it settles on whichever
 * panel shows more, or follows a drag of a quarter of the width in its direction. The listener hears each slide's
 * start and end with its orientation, every step of it, and the drawer coming fully open or closed.
 */
public class SlideDrawerLayout extends FrameLayout {
    private static final long SETTLE_MILLIS = 250L;

    /** The panel the layout shows. */
    public enum Panel {
        Content, Drawer
    }

    /** Which way a slide goes: LEFT brings the drawer in, RIGHT takes it out. */
    public enum Orientation {
        LEFT, RIGHT
    }

    /** Hears the drawer move. */
    public interface OnSlideListener {
        void onOpened();

        void onClosed();

        void onSliding();

        void onSlideStart(Orientation orientation);

        void onSlideEnd(Orientation orientation);
    }

    private final int touchSlop;
    private float mScrollCoefficient = 1f;
    private OnSlideListener mOnSlideListener;
    private boolean childPriorHandleTouchEvent;
    /** How far the drawer is in: 0 shows the content, 1 the drawer. */
    private float openness;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private Orientation orientation;
    private ValueAnimator settle;

    public SlideDrawerLayout(Context context) {
        this(context, null);
    }

    public SlideDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The share of the finger's travel that the drawer follows. */
    public void setMScrollCoefficient(float coefficient) {
        this.mScrollCoefficient = coefficient;
    }

    public void setMOnSlideListener(OnSlideListener listener) {
        this.mOnSlideListener = listener;
    }

    /** While set, touches go to the children first and no drag is taken from them. */
    public void setChildPriorHandleTouchEvent(boolean prior) {
        this.childPriorHandleTouchEvent = prior;
    }

    public boolean isDrawerOpen() {
        return openness >= 1f;
    }

    /**
     * Slides to the panel in code, telling the listener what a swipe that way tells it: the slide's start and end with
     * its orientation, then the drawer fully open or closed.
     */
    public void slideTo(Panel panel) {
        Orientation which = panel == Panel.Drawer ? Orientation.LEFT : Orientation.RIGHT;
        if (mOnSlideListener != null && canSlide(which == Orientation.LEFT ? -1f : 1f)) {
            mOnSlideListener.onSlideStart(which);
            mOnSlideListener.onSlideEnd(which);
        }
        settleTo(panel);
    }

    /** Settles on the panel, telling the listener when the drawer is fully open or closed. */
    private void settleTo(Panel panel) {
        final float target = panel == Panel.Drawer ? 1f : 0f;
        if (settle != null) {
            settle.cancel();
        }
        if (openness == target || getWidth() == 0) {
            setOpenness(target);
            announce(target);
            return;
        }
        settle = ValueAnimator.ofFloat(openness, target).setDuration(SETTLE_MILLIS);
        settle.addUpdateListener(animation -> setOpenness((Float) animation.getAnimatedValue()));
        settle.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    setOpenness(target);
                    announce(target);
                }
            }
        });
        settle.start();
    }

    private void announce(float target) {
        if (mOnSlideListener == null) {
            return;
        }
        if (target >= 1f) {
            mOnSlideListener.onOpened();
        } else {
            mOnSlideListener.onClosed();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setOpenness(openness);
    }

    private void setOpenness(float value) {
        openness = Math.max(0f, Math.min(1f, value));
        int width = getWidth();
        if (getChildCount() > 0) {
            getChildAt(0).setTranslationX(-openness * width);
        }
        if (getChildCount() > 1) {
            View drawer = getChildAt(1);
            drawer.setTranslationX((1f - openness) * width);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || childPriorHandleTouchEvent || getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && canSlide(dx)) {
                    startDrag(dx < 0 ? Orientation.LEFT : Orientation.RIGHT, ev.getX());
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /** Whether the drawer can still move the way a drag of dx goes. */
    private boolean canSlide(float dx) {
        return dx < 0 ? openness < 1f : openness > 0f;
    }

    private void startDrag(Orientation which, float x) {
        dragging = true;
        orientation = which;
        lastX = x;
        if (settle != null) {
            settle.cancel();
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (mOnSlideListener != null) {
            mOnSlideListener.onSlideStart(which);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dx = ev.getX() - downX;
                    if (Math.abs(dx) <= touchSlop || !canSlide(dx)) {
                        return true;
                    }
                    startDrag(dx < 0 ? Orientation.LEFT : Orientation.RIGHT, ev.getX());
                }
                if (getWidth() > 0) {
                    setOpenness(openness - (ev.getX() - lastX) * mScrollCoefficient / getWidth());
                }
                lastX = ev.getX();
                if (mOnSlideListener != null) {
                    mOnSlideListener.onSliding();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float travel = getWidth() > 0 ? Math.abs(ev.getX() - downX) * mScrollCoefficient / getWidth() : 0f;
                    boolean open = travel >= 0.25f ? orientation == Orientation.LEFT : openness >= 0.5f;
                    if (mOnSlideListener != null) {
                        mOnSlideListener.onSlideEnd(orientation);
                    }
                    settleTo(open ? Panel.Drawer : Panel.Content);
                }
                return true;
            default:
                return true;
        }
    }
}
