/*
 * Ties a FollowView, its FollowController and the follow component together by passing all three
 * to BaseLinker; it adds no behaviour of its own.
 */
package app.trend.usercard.user.follow;

import com.lorvodex.matrix.v2.trend.itembinder.usercard.user.follow.FollowView;

import app.framework.BaseLinker;

public final class FollowLinker extends BaseLinker<FollowView, FollowController, FollowLinker, FollowBuilder.FollowComponent> {
    public FollowLinker(FollowView view,
                        FollowController controller,
                        FollowBuilder.FollowComponent component) {
        super(view, controller, component);
    }
}
