package com.lorvodex.matrix.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The store's app bar behaviour, which can stop an app bar fling that is still running.
 */
public class CustomBehavior extends AppBarLayout.Behavior {
    private AppBarLayout appBarLayout;
    /** Whether stopFling stopped a running fling of the app bar. */
    private boolean flingStopped;

    public CustomBehavior() {
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout abl, int layoutDirection) {
        appBarLayout = abl;
        return super.onLayoutChild(parent, abl, layoutDirection);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        appBarLayout = child;
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
        // A touch down in the app bar whose fling stopFling stopped is the app bar's, as when the behaviour stops it.
        boolean stopped = flingStopped && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && parent.isPointInChildBounds(child, (int) ev.getX(), (int) ev.getY());
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            flingStopped = false;
        }
        return super.onInterceptTouchEvent(parent, child, ev) || stopped;
    }

    /** Stops the fling: the offset stays where it is now. */
    public void stopFling() {
        if (appBarLayout != null) {
            // The behaviour stops its running fling on a touch down inside the app bar, so it is given one there.
            MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, appBarLayout.getLeft() + appBarLayout.getWidth() / 2f,
                    appBarLayout.getTop() + appBarLayout.getHeight() / 2f, 0);
            flingStopped = super.onInterceptTouchEvent((CoordinatorLayout) appBarLayout.getParent(), appBarLayout, down);
            down.recycle();
        }
    }
}
