/*
 * Reports page changes in a RecyclerView paged by a PagerSnapHelper. The constructor registers the
 * helper as the view's scroll listener. Each time scrolling comes to rest, the snapped position is
 * compared with lastPosition: a larger one is reported as SLIDE_DOWN, a smaller one as SLIDE_UP,
 * and lastPosition then moves to it. An unchanged position reports nothing.
 */
package com.lorvodex.matrix.videofeed.utils;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.video.snap.HeyStoryComponent;

/**
 * 对用[PagerSnapHelper]的listView进行滑动回调
 * 维护内存变量[SnapRvSlideHelper.lastPosition], 在[SnapRvSlideHelper.checkSnapPosition]中将当前位置和历史位置进行比较
 * 如果不一致, 则通过[SlideCallback.onSlide]函数回调
 *
 * @param mRv        RecyclerView
 * @param snapHelper PagerSnapHelper
 * @param callback   滑动回调
 */
public final class SnapRvSlideHelper extends RecyclerView.OnScrollListener {

    public final RecyclerView recyclerView;
    public final PagerSnapHelper snapHelper;
    public final SlideCallback callback;
    /**
     * Starts at 0, so settling on page 0 first reports nothing, while settling on page 3 first
     * reports SLIDE_DOWN with 3.
     */
    public int lastPosition;

    public SnapRvSlideHelper(RecyclerView mRv, PagerSnapHelper snapHelper,SlideCallback callback) {
        super();
        this.recyclerView = mRv;
        this.snapHelper = snapHelper;
        this.callback = callback;
        // Registering here means building the helper is enough to start receiving scroll events.
        this.recyclerView.addOnScrollListener(this);
    }

    /**
     * 对当前recyclerView的页面位置进行检测
     */
    public final void checkSnapPosition(RecyclerView recyclerView) {
        int position = HeyStoryComponent.getSnapPosition(this.snapHelper, recyclerView);
        if (lastPosition != position) {
            if (lastPosition < position) {
                callback.onSlide(SlideDirection.SLIDE_DOWN, position);
            }
            if (lastPosition > position) {
                callback.onSlide(SlideDirection.SLIDE_UP, position);
            }
            lastPosition = position;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so the check runs only once the snap has settled,
        // not on each frame of a drag or fling.
        if (newState == 0) {
            this.checkSnapPosition(this.recyclerView);
        }
    }

    public static interface SlideCallback {
        void onSlide(SlideDirection direction, int position);
    }

    public static enum SlideDirection {
        SLIDE_UP,
        SLIDE_DOWN;

        private SlideDirection() {
        }
    }
}
