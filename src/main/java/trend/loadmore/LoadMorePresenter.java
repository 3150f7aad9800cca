/*
 * Drives the load-more Lottie view, found by its cached id. Showing starts the animation and makes
 * the view visible; hiding cancels the animation and hides the view.
 */
package trend.loadmore;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvodex.matrix.v2.trend.itembinder.loadmore.TrendLoadMoreView;

import kotlin.jvm.internal.Intrinsics;
import app.utils.view.ViewUtils2;
import app.framework.BasePresenter2;

public final class LoadMorePresenter extends BasePresenter2<TrendLoadMoreView> {
    public LoadMorePresenter(TrendLoadMoreView trendLoadMoreView) {
        super(trendLoadMoreView);
        Intrinsics.checkParameterIsNotNull(trendLoadMoreView, "view");
    }

    public final void hideLoading() {
        ((LottieAnimationView) ((TrendLoadMoreView) getView())._$_findCachedViewById(com.lorvodex.matrix.R.id.loading)).cancelAnimation();
        ViewUtils2.hide((LottieAnimationView) ((TrendLoadMoreView) getView())._$_findCachedViewById(com.lorvodex.matrix.R.id.loading));
    }

    public final void showLoading() {
        ((LottieAnimationView) ((TrendLoadMoreView) getView())._$_findCachedViewById(com.lorvodex.matrix.R.id.loading)).playAnimation();
        ViewUtils2.show((LottieAnimationView) ((TrendLoadMoreView) getView())._$_findCachedViewById(com.lorvodex.matrix.R.id.loading));
    }
}
