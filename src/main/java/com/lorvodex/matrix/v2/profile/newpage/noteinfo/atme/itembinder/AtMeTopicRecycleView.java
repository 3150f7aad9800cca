/*
 * RecyclerView for the horizontal topic strip. Each time a finger lifts, it tells the closest
 * RecyclerView above it to stop its nested scroll, then handles the touch as usual. That ancestor
 * is found lazily and kept, unless one was supplied through setParentRecyclerView.
 */
package com.lorvodex.matrix.v2.profile.newpage.noteinfo.atme.itembinder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class AtMeTopicRecycleView extends RecyclerView {
    /**
     * Cached outer list; while null it is looked up again on the next ACTION_UP.
     */
    public RecyclerView parentRecyclerView;

    public AtMeTopicRecycleView(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public AtMeTopicRecycleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public AtMeTopicRecycleView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public final RecyclerView getParentRecyclerView() {
        return this.parentRecyclerView;
    }

    // On ACTION_UP, stops the nested scroll of the nearest RecyclerView ancestor.
    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (this.parentRecyclerView == null) {
                ViewParent viewParent = getParent();
                // Walks up the parents until it reaches a RecyclerView or the top of the
                // hierarchy.
                while (viewParent != null && !(viewParent instanceof RecyclerView)) {
                    viewParent = viewParent.getParent();
                }
                if (!(viewParent instanceof RecyclerView)) {
                    viewParent = null;
                }
                // Stays null when no RecyclerView ancestor exists, so the search repeats on later
                // lifts.
                this.parentRecyclerView = (RecyclerView) viewParent;
            }
            RecyclerView recyclerView = this.parentRecyclerView;
            if (recyclerView != null) {
                recyclerView.stopNestedScroll();
            }
        }
        // The event always reaches the superclass, so scrolling and clicks behave as in a plain
        // RecyclerView.
        return super.onTouchEvent(motionEvent);
    }

    public final void setParentRecyclerView(RecyclerView recyclerView) {
        this.parentRecyclerView = recyclerView;
    }
}
