/*
 * Presenter for the live card view; it keeps the view passed in and throws if that view is null.
 */
package trend.livecard;

import com.lorvodex.matrix.v2.trend.itembinder.livecard.TrendLiveView;

import kotlin.jvm.internal.Intrinsics;
import app.framework.BasePresenter2;

public final class TrendLiveCardPresenter extends BasePresenter2<TrendLiveView> {
    public TrendLiveCardPresenter(TrendLiveView trendLiveView) {
        super(trendLiveView);
        Intrinsics.checkParameterIsNotNull(trendLiveView, "view");
    }
}
