package trend.livecard;

import com.lorvodex.matrix.v2.trend.itembinder.livecard.TrendLiveView;

import framework.mvp.BasePresenter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the live card view only and adds no binding logic of its own.
 */
public final class TrendLiveCardPresenter extends BasePresenter<TrendLiveView> {
    public TrendLiveCardPresenter(TrendLiveView trendLiveView) {
        super(trendLiveView);
        Intrinsics.checkParameterIsNotNull(trendLiveView, "view");
    }
}
