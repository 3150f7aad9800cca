package app.follow.recommend;

import feed.notecard.base.BinderLinkedComponent;

/**
 * One recommended-user row binder with its follow controller and the component that injects it; the profile's
 * recommended-users strip registers the binder on its adapter and attaches this as a child.
 */
public final class FollowUserLinker extends BinderLinkedComponent<RecommendUserBinder, FollowUserController, FollowUserLinker, RecommendUserRouter.RecommendUserComponent> {
    public FollowUserLinker(RecommendUserBinder binder, FollowUserController controller, RecommendUserRouter.RecommendUserComponent component) {
        super(binder, controller, component);
    }
}
