/*
 * Binds a RecommendReasonView, its RecommendController and the recommend-reason component together
 * by passing all three to BaseLinker; this class adds no logic of its own.
 */
package app.trend.usercard.user.recommend;

import com.lorvodex.matrix.v2.trend.itembinder.usercard.user.recommend.RecommendReasonView;

import app.framework.BaseLinker;

public final class RecommendLinker extends BaseLinker<RecommendReasonView, RecommendController, RecommendLinker, RecommendReasonBuilder.RecommendReasonComponent> {

    public RecommendLinker(RecommendReasonView view,
                           RecommendController controller,
                           RecommendReasonBuilder.RecommendReasonComponent component) {
        super(view, controller, component);
    }
}
