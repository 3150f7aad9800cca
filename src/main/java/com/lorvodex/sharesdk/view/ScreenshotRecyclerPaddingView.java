/*
 * Wraps a horizontal RecyclerView that fills this frame and exposes its adapter and left padding.
 * Each touch event passes through dispatchTouchEvent, which first shrinks the list's left padding
 * on leftward moves and then hands the event on as usual. lastX holds the previous event's x
 * between calls and is set back to 0 whenever the padding is already zero.
 */
package com.lorvodex.sharesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScreenshotRecyclerPaddingView extends FrameLayout {
    public RecyclerView mRecyclerView;
    public float lastX;

    public ScreenshotRecyclerPaddingView(Context context) {
        this(context, null);
    }

    public ScreenshotRecyclerPaddingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public final void init(Context context) {
        this.mRecyclerView = new RecyclerView(context);
        RecyclerView recyclerView = this.mRecyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addView(this.mRecyclerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    // While the list has a left padding, dragging leftwards eats up that padding first.
    @Override // android.view.ViewGroup
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        RecyclerView recyclerView = this.mRecyclerView;
        if (recyclerView.getPaddingLeft() == 0) {
            this.lastX = 0.0f;
            return super.dispatchTouchEvent(motionEvent);
        }
        // Other actions only record lastX.
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            float x = motionEvent.getX() - this.lastX;
            // Rightward or zero-distance moves leave the padding as it is.
            if (x < 0.0f) {
                int paddingLeft = this.mRecyclerView.getPaddingLeft();
                // With padding 40 and lastX 100, a move to x 70 gives -30 and the padding becomes
                // 10; a further move to x 50 gives -20, and because 10 + -20 <= 0 the padding is
                // clamped to 0.
                if (paddingLeft + ((int) x) <= 0) {
                    paddingLeft = 0;
                } else {
                    paddingLeft = (int) (((float) this.mRecyclerView.getPaddingLeft()) + x);
                }
                // Top, right and bottom padding are set to 0 here, as they are in setLeftPadding.
                this.mRecyclerView.setPadding(paddingLeft, 0, 0, 0);
            }
        }
        this.lastX = motionEvent.getX();
        // The event is dispatched even after the padding changed, so the list still sees and can
        // scroll with the same move.
        return super.dispatchTouchEvent(motionEvent);
    }

    public final int getLeftPadding() {
        return this.mRecyclerView.getPaddingLeft();
    }

    public final void setAdapter(RecyclerView.Adapter<?> adapter) {
        this.mRecyclerView.setAdapter(adapter);
    }

    public final void setLeftPadding(int padding) {
        this.mRecyclerView.setPadding(padding, 0, 0, 0);
    }
}
