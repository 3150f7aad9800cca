/*
 * Builds the recommended-user card's view tree. On attach it creates the recommend-reason and
 * follow child linkers from this card's component, adds their views to the card view and attaches
 * them as children. Both child builders receive the same component, so they see the streams that
 * the card controller publishes to.
 */
package app.trend.usercard.user;

import android.view.ViewGroup;
import app.framework.BaseLinker;
import app.trend.usercard.user.RecommendUserBuilder.RecommendUserComponent;
import app.trend.usercard.user.follow.FollowBuilder;
import app.trend.usercard.user.recommend.RecommendReasonBuilder;
import com.lorvodex.matrix.v2.trend.itembinder.usercard.user.RecommendUserView;

public final class RecommendUserLinker extends BaseLinker<RecommendUserView, UserCardController, RecommendUserLinker,
                                                            RecommendUserComponent> {
    public final RecommendReasonBuilder headerLinker;
    public final FollowBuilder bodyLinker;

    public RecommendUserLinker(RecommendUserView view, UserCardController controller,
            RecommendUserComponent recommendUserComponent) {
        super(view, controller, recommendUserComponent);
        this.headerLinker = new RecommendReasonBuilder(recommendUserComponent);
        this.bodyLinker = new FollowBuilder(recommendUserComponent);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The card view, cast to ViewGroup, is handed to each builder. The returned child views
        // are added to it only afterwards, header first and body second, which fixes their order
        // inside the card.
        BaseLinker headerHolder = this.headerLinker.build((ViewGroup)this.getView());
        BaseLinker bodyHolder = this.bodyLinker.build((ViewGroup)this.getView());
        this.getView().addView(headerHolder.getView());
        this.getView().addView(bodyHolder.getView());
        this.attachChild(headerHolder);
        this.attachChild(bodyHolder);
    }
}
