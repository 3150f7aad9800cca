/*
 * ViewPager for banners that auto-advances through BannerAutoPlayHandler. autoPlay is the caller's
 * on/off switch, while autoPlayAllowed is the live gate the handler checks. A press or drag closes
 * the gate, and a press also drops pending messages. A release or cancel reopens the gate and
 * reschedules. Detaching from the window removes pending messages so the handler stops stepping
 * the pager.
 */
package com.lorvodex.redview.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

public final class BannerViewPager extends ViewPager {
    /**
     * Scroll duration in milliseconds for ordinary page moves; the wrap back to the first page
     * uses zero instead.
     */
    public static final int SCROLL_DURATION = 500;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public static final class SpeedScroller extends Scroller {
        public SpeedScroller(Context context) {
            super(context);
        }

        // Changing the duration is not supported
        public final void setDuration(int duration) {
            throw new NullPointerException();
        }
    }

    /**
     * 自动轮播的handler
     */
    public final BannerAutoPlayHandler scrollHandler = new BannerAutoPlayHandler(this);

    public SpeedScroller scroller;

    /**
     * Starts false and is set true only on touch release or cancel, so scheduleAutoPlay posts
     * nothing until the user has touched the banner once with autoPlay on.
     */
    public boolean autoPlayAllowed;
    public boolean autoPlay;

    /**
     * 设置自动轮播
     */
    public final void setAutoPlay(final boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public final void scheduleAutoPlay() {
        if (autoPlayAllowed && autoPlay) {
            // Clearing first keeps at most one pending message, so repeated calls restart the 3.7
            // s delay instead of stacking parallel loops.
            scrollHandler.removeCallbacksAndMessages(null);
            scrollHandler.sendEmptyMessageDelayed(1, 3700);
        }
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //用户按下后取消自动轮播
                if (autoPlay) {
                    autoPlayAllowed = false;
                    scrollHandler.removeCallbacksAndMessages(null);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                //打开自动轮播
                if (autoPlay) {
                    autoPlayAllowed = true;
                    scheduleAutoPlay();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag closes the gate without removing messages; a message that fires meanwhile
                // is dropped by the handler and not re-posted.
                autoPlayAllowed = false;
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDetachedFromWindow() {
        // Removes pending messages before detaching so the handler does not keep stepping a view
        // that is off screen.
        scrollHandler.removeCallbacksAndMessages(null);

        super.onDetachedFromWindow();
    }

    public final void setSpeed(final int duration) {
        if (scroller == null) {
            throw new NullPointerException();
        }
        scroller.setDuration(duration);
    }
}
