/*
 * Links the load-more view, controller and component. It adds no child units, and after the base
 * constructor runs it throws if any of the three arguments is null.
 */
package trend.loadmore;

import com.lorvodex.matrix.v2.trend.itembinder.loadmore.TrendLoadMoreView;

import app.framework.BaseLinker;
import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreRouter extends BaseLinker<TrendLoadMoreView, LoadMoreController, LoadMoreRouter, LoadMoreViewBuilder.LoadMoreComponent> {
    public LoadMoreRouter(TrendLoadMoreView trendLoadMoreView, LoadMoreController loadMoreController, LoadMoreViewBuilder.LoadMoreComponent loadMoreComponent) {
        super(trendLoadMoreView, loadMoreController, loadMoreComponent);
        Intrinsics.checkParameterIsNotNull(trendLoadMoreView, "view");
        Intrinsics.checkParameterIsNotNull(loadMoreController, "controller");
        Intrinsics.checkParameterIsNotNull(loadMoreComponent, "component");
    }
}
