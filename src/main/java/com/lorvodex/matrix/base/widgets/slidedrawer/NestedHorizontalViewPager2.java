package com.lorvodex.matrix.base.widgets.slidedrawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * A ViewPager2 (a final class, so held inside this frame) in a page whose parents also take drags:
 * while the pager can still turn the way a sideways drag goes, the parents are kept from taking it
 * (the rule of {@link NestedHorizontalViewPager}).
 */
public class NestedHorizontalViewPager2 extends FrameLayout {
    private final ViewPager2 realViewPager2;
    private float downX;
    private float downY;

    public NestedHorizontalViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        realViewPager2 = new ViewPager2(context);
        addView(realViewPager2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager2 getRealViewPager2() {
        return realViewPager2;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = e.getX() - downX;
            float dy = e.getY() - downY;
            boolean sideways = Math.abs(dx) > Math.abs(dy);
            getParent().requestDisallowInterceptTouchEvent(sideways && realViewPager2.canScrollHorizontally((int) -Math.signum(dx)));
        }
        return super.dispatchTouchEvent(e);
    }
}
