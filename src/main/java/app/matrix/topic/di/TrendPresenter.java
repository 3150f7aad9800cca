/*
 * Configures the trend view's widgets for its controller: pull-to-refresh styling and callback,
 * the content RecyclerView's adapter and scrolling behavior, and a load-more stream built on the
 * view's RecyclerView. The remaining methods expose the view's visibility and refresh subjects and
 * its RecyclerView to callers.
 */
package app.matrix.topic.di;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.notedetail.r10.utils.R10RVUtils;
import com.lorvodex.matrix.v2.trend.TrendView;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.framework.BasePresenter2;
import app.theme.ColorUtils;
import app.image.fresco.PagingUtils;
import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TrendPresenter extends BasePresenter2<TrendView> {

    public TrendPresenter(TrendView view) {
        super(view);
    }

    /**
     * 设置下拉刷新
     */
    public final SwipeRefreshLayout setupSwipeRefresh(final boolean enabled, final Function0<Unit> refreshAction) {
        // Looked up from the view's cached views; setRefreshing repeats the same lookup later to
        // toggle the spinner.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) getView().findCachedView(R.id.swipeRefreshLayout);
        // With enabled false the pull gesture is switched off, so the listener set below is not
        // triggered by the user even though it is attached.
        swipeRefreshLayout.setEnabled(enabled);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorWhite));
        swipeRefreshLayout.setColorSchemeResources(com.lorvodex.xhstheme.R.color.xhsTheme_colorRed);
        // Each refresh gesture calls refreshAction; the layout is returned so callers can keep
        // configuring it.
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(enabled, refreshAction));
        return swipeRefreshLayout;
    }

    // Falls back to a loadCount of 5 when bit 0 of i is set.
    public static Observable<Unit> attachLoadMoreDefault(
            TrendPresenter presenter, int loadCount, Function0<Boolean> loadFinish, int i, Object o) {
        // Example: loadCount 10 with i = 3 becomes 5, while with i = 2 it stays 10; o is never
        // read.
        if ((i & 1) != 0) {
            loadCount = 5;
        }
        return presenter.attachLoadMore(loadCount, loadFinish);
    }

    public final Observable<Unit> attachLoadMore(int loadCount, Function0<Boolean> loadFinish) {
        // Fails fast on a null callback before any RecyclerView work.
        Intrinsics.checkParameterIsNotNull(loadFinish, "loadFinish");
        RecyclerView recyclerView = getView().getQuabeToRecyclerView();
        // Built on getQuabeToRecyclerView() rather than the trendContentRV lookup used in
        // setupAdapter; loadCount and loadFinish pass through unchanged.
        return PagingUtils.loadMore(recyclerView, loadCount, loadFinish);
    }

    public final void setupAdapter(MultiTypeAdapter multiTypeAdapter) {
        Intrinsics.checkParameterIsNotNull(multiTypeAdapter, "multiTypeAdapter");
        RecyclerView recyclerView = (RecyclerView) getView().findCachedView(R.id.trendContentRV);
        recyclerView.setAdapter(multiTypeAdapter);

        // A null item animator turns off RecyclerView change animations for the feed.
        recyclerView.setItemAnimator(null);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setOverScrollMode(2); // View.OVER_SCROLL_NEVER
        View contentRV = getView().findCachedView(R.id.trendContentRV);
        // The view is fetched again and null-checked before the R10RVUtils call, so a missing view
        // fails here with IllegalStateException.
        Intrinsics.checkExpressionValueIsNotNull(contentRV, "view.trendContentRV");
        R10RVUtils.setup((RecyclerView) contentRV, 1);
    }

    public final void setRefreshing(boolean refreshing) {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) getView().findCachedView(R.id.swipeRefreshLayout);
        Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "view.swipeRefreshLayout");
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * The PublishSubject delivers only items sent after subscription, while getRefreshSubject's
     * BehaviorSubject also replays its latest value to each new subscriber.
     */
    public final io.reactivex.subjects.PublishSubject<Boolean> getVisibleObservable() {
        return getView().getTrendViewVisibleObservable();
    }

    public final io.reactivex.subjects.BehaviorSubject<Unit> getRefreshSubject() {
        return getView().getRefreshSubject();
    }

    public final RecyclerView getRecyclerView() {
        return getView().getQuabeToRecyclerView();
    }
}
