package com.lorvodex.matrix.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The store's app bar behaviour, which can stop an app bar fling that is still running.
 */
public class CustomBehavior extends AppBarLayout.Behavior {
    private AppBarLayout appBarLayout;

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

    /** Stops the fling: the offset stays where it is now. */
    public void stopFling() {
        if (appBarLayout != null) {
            setTopAndBottomOffset(getTopAndBottomOffset());
            appBarLayout.stopNestedScroll();
        }
    }
}
