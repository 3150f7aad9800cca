/*
 * Puts a recommend reason's text on the RecommendReasonView.
 */
package app.trend.usercard.user.recommend;

import com.lorvodex.matrix.v2.trend.itembinder.usercard.user.recommend.RecommendReasonView;

import app.framework.BasePresenter2;
import app.utils.view.ViewUtils2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class RecommendPresenter extends BasePresenter2<RecommendReasonView> {

    public RecommendPresenter(final RecommendReasonView view) {
        super(view);
    }

    /**
     * The flag given to ViewUtils2.applyTo is whether the text has any non-whitespace character:
     * "" or "  " give false, "Friends" gives true. The block sets the text unchanged.
     */
    public final void updateRecommend(final String recommend) {
        ViewUtils2.applyTo(getView(), !StringsKt.isBlank(recommend), new Function1<RecommendReasonView, Unit>() {
            @Override
            public Unit invoke(RecommendReasonView $this$setRecommendText) {
                $this$setRecommendText.setText(recommend);
                return Unit.INSTANCE;
            }
        });
    }
}
