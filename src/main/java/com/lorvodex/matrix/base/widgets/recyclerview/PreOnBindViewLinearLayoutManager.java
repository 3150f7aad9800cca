package com.lorvodex.matrix.base.widgets.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical linear layout manager that lays out (and so binds) items up to a set space beyond the screen, so the
 * next page of a one-item-a-screen feed is ready before it scrolls in. Preloading can be switched off.
 */
public class PreOnBindViewLinearLayoutManager extends LinearLayoutManager {
    private int preBindSpace;
    private boolean preloadEnabled = true;
    private boolean scrollEnabled = true;

    public PreOnBindViewLinearLayoutManager(Context context) {
        super(context);
    }

    /** The space, in pixels, laid out beyond each end of the screen. */
    public void setPreBindSpace(int space) {
        preBindSpace = space;
    }

    public void setPreloadEnabled(boolean enabled) {
        preloadEnabled = enabled;
    }

    /** While off, the list does not page up or down. */
    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        if (preloadEnabled && preBindSpace > 0) {
            extraLayoutSpace[0] = preBindSpace;
            extraLayoutSpace[1] = preBindSpace;
        } else {
            super.calculateExtraLayoutSpace(state, extraLayoutSpace);
        }
    }
}
