/*
 * Drives a MyPostsListView. The constructor sets the list up once with an item animator, 5 dp
 * spacing, no overscroll, the given adapter and a staggered layout called with the argument 2.
 * After that, callers push DiffUtil results through applyDiff and get load-more signals as an
 * Observable from loadItemsAsync, and both act on the same view and adapter.
 */
package com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.framework.BasePresenter2;
import app.image.fresco.PagingUtils;

import com.lorvodex.matrix.explorefeed.widgets.ExploreDoubleRowStaggeredDiverDecoration;
import com.lorvodex.matrix.notedetail.r10.utils.R10RVUtils;
import com.lorvodex.matrix.explorefeed.adapter.SimpleItemViewAnimator;
import com.lorvodex.matrix.videofeed.ui.OnLoadMoreListener;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MyPostsListPresenter extends BasePresenter2<MyPostsListView> {

    /**
     * applyDiff dispatches to this adapter, so each diff must be computed against the list it
     * currently holds.
     */
    public final MultiTypeAdapter adapter;

    public final MyPostsListView getRecyclerView() {
        return (MyPostsListView) getView();
    }

    public final Observable<Unit> loadItemsAsync(int threshold, Function0<Boolean> loadFinish) {
        Intrinsics.checkParameterIsNotNull(loadFinish, "loadFinish");
        // Paging is handed to PagingUtils.loadMore with the given threshold and loadFinish check.
        return PagingUtils.loadMore((RecyclerView) getView(), threshold, loadFinish);
    }

    public final void applyDiff(DiffUtil.DiffResult diffResult) {
        Intrinsics.checkParameterIsNotNull(diffResult, "diffResult");
        diffResult.dispatchUpdatesTo(this.adapter);
    }

    @Override
    public void willUnload() {
        super.willUnload();
    }

    public MyPostsListPresenter(MyPostsListView myPostsListView, MultiTypeAdapter adapter) {
        super(myPostsListView);
        Intrinsics.checkParameterIsNotNull(myPostsListView, "view");
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        // Assigned before setupRecyclerView runs, and that call comes from the constructor, so the
        // view is fully set up once construction returns.
        this.adapter = adapter;
        setupRecyclerView(this.adapter);
    }

    /**
     * The adapter is set before R10RVUtils.applyStaggeredLayout is called. Overscroll mode 2 is
     * View.OVER_SCROLL_NEVER, so no edge glow shows.
     */
    public final void setupRecyclerView(MultiTypeAdapter adapter) {
        ((MyPostsListView) getView()).setItemAnimator(new SimpleItemViewAnimator());
        ((MyPostsListView) getView()).addItemDecoration(new ExploreDoubleRowStaggeredDiverDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 5, Resources.getSystem().getDisplayMetrics())));
        ((MyPostsListView) getView()).setOverScrollMode(2);
        ((MyPostsListView) getView()).addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fetched at each scroll state change rather than captured once, so it reflects
                // whatever layout manager the view holds at that moment.
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) MyPostsListPresenter.this.getView()).getLayoutManager();
                // Staggered grids keep stale spans after items change height, so reassign them.
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    ((StaggeredGridLayoutManager) layoutManager).invalidateSpanAssignments();
                }
            }
        });
        ((MyPostsListView) getView()).setAdapter(adapter);
        R10RVUtils.applyStaggeredLayout((RecyclerView) getView(), 2);
    }
}
