/*
 * A helper that sets up a RecyclerView as a two-column staggered grid with a spacing decoration
 * and a load-more trigger. On each scroll-state change, the listener reads the last visible
 * position in each column. If one is within three of the end, it asks isLoadFinishAction, and if
 * that returns true it runs loadMoreAction once. FeatureSwitch.preload runs when the class is
 * first initialised.
 */
package com.lorvodex.matrix.v2.utils;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.matrix.config.FeatureSwitch;

import com.lorvodex.matrix.explorefeed.widgets.ExploreDoubleRowStaggeredDiverDecoration;
import com.lorvodex.matrix.notedetail.r10.utils.R10RVUtils;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MatrixRecyclerViewUtils {
    public static final MatrixRecyclerViewUtils INSTANCE = new MatrixRecyclerViewUtils();

    static {
        // This runs once, when the class is first initialised, which happens before any method on
        // INSTANCE can run.
        FeatureSwitch.INSTANCE.preload();
    }

    public final void initDoubleRowRecyclerView(final RecyclerView recyclerView, MultiTypeAdapter multiTypeAdapter, final Function0<Boolean> loadMoreAction, final Function0<Boolean> isLoadFinishAction) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "matrixRecyclerView");
        Intrinsics.checkParameterIsNotNull(multiTypeAdapter, "mAdapter");
        Intrinsics.checkParameterIsNotNull(loadMoreAction, "loadMoreAction");
        Intrinsics.checkParameterIsNotNull(isLoadFinishAction, "isLoadFinishAction");
        // Each call adds another decoration and another scroll listener, so running this twice on
        // one view stacks the spacing and the load triggers.
        recyclerView.setAdapter(multiTypeAdapter);
        // A span count of 2 gives the two columns that the decoration and the scroll check both
        // assume.
        R10RVUtils.initStaggeredGridLayout(recyclerView, 2);
        // The dp conversion below uses the system display metrics. For example, at density 3.0,
        // 5dp becomes 15 px, and the int cast drops any fraction.
        Resources system = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
        // 5dp spacing between the two columns
        recyclerView.addItemDecoration(new ExploreDoubleRowStaggeredDiverDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, system.getDisplayMetrics())));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
            public void onScrollStateChanged(RecyclerView scrolledView, int newState) {
                Intrinsics.checkParameterIsNotNull(scrolledView, "recyclerView");
                super.onScrollStateChanged(scrolledView, newState);
                // The layout manager is read from the captured view rather than scrolledView. Any
                // manager other than StaggeredGridLayoutManager makes the listener do nothing.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (!(layoutManager instanceof StaggeredGridLayoutManager)) {
                    return;
                }
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // There is one slot per span, so with 2 spans findLastVisibleItemPositions fills
                // one position per column.
                int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                int length = lastPositions.length;
                for (int index = 0; index < length; index++) {
                    int position = lastPositions[index];
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        Intrinsics.checkExpressionValueIsNotNull(adapter, "adapter!!");
                        // near the end of the list: trigger loading of the next page
                        if (position >= adapter.getItemCount() - 3 && isLoadFinishAction.invoke().booleanValue()) {
                            loadMoreAction.invoke();
                            // Returning after the first load keeps two columns that are both near
                            // the end from loading twice in one state change.
                            return;
                        }
                    } else {
                        // A null adapter throws a NullPointerException instead of skipping the
                        // column.
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            }
        });
    }
}
