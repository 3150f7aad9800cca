/*
 * A scroll listener that asks a subclass to load more rows when a linear list nears its end. On
 * each downward or zero scroll it first checks isLoading. It then compares the remaining items
 * against the first visible position and posts loadMoreRunnable, which runs onLoadMore on a later
 * pass of the view's message queue.
 */
package com.lorvodex.tags.library.widget;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 无限滚动
 */
public abstract class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    public final Runnable loadMoreRunnable;

    public final RecyclerView.LayoutManager layoutManager;

    static {
        new Companion(null);
    }

    public abstract void onLoadMore();

    public abstract boolean isLoading();

    @Override
    public void onScrolled(final RecyclerView recyclerView, int dx, final int dy) {
        // Negative dy means scrolling toward the top, where no load is triggered; a dy of 0 still
        // goes through the check.
        if (dy < 0) {
            return;
        }

        do {
            if (isLoading()) {
                //处于loadMore状态,不再加载.
                return;
            }

            // With any other layout manager the loop breaks out and nothing is loaded.
            if (!(layoutManager instanceof LinearLayoutManager)) {
                break;
            }

            // Example: with 20 items, 8 children and first visible position 9, the check is 12 <=
            // 12, so a load is posted; at position 8 it is 12 <= 11 and nothing happens.
            final int visibleCount = ((ViewGroup) recyclerView).getChildCount();

            //剩余未显示的条目不超过第一个可见位置加3时加载更多
            if (((LinearLayoutManager) layoutManager).getItemCount() - visibleCount <= ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() + 3) {
                ((ViewGroup) recyclerView).post(loadMoreRunnable);
            }

            return;

        } while (false);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public InfiniteScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;

        // The runnable is built once, so each post reuses the same object that calls the abstract
        // onLoadMore.
        loadMoreRunnable = new Runnable() {
            @Override
            public void run() {
                onLoadMore();
            }
        };
    }
}
