/*
 * For one user, builds the recommend-user binder, its FollowUserController and the component that
 * injects that controller, and returns the three together as a FollowUserLinker. The module
 * carries binder, controller and user info into the component. The dependency supplies adapter,
 * fragment and profile presenter when the controller is injected.
 */
package app.follow.recommend;

import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.foundation.framework.v2.XhsFragment;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.framework.BaseComponent;
import app.profile.relation.UserRelationPresenter;
import feed.notecard.base.BinderControllerComponent;
import feed.notecard.base.ControllerBinderBase;
import kotlin.jvm.internal.Intrinsics;

public final class RecommendUserRouter extends ControllerBinderBase<RecommendUserBinder, FollowUserLinker, RecommendUserRouter.RecommendUserDependency> {
    public RecommendUserRouter(RecommendUserDependency dependency) {
        // In Java, super must come first, so the dependency reaches the base class before this
        // null check runs.
        super(dependency);
        Intrinsics.checkParameterIsNotNull(dependency, "dependency");
    }

    @Override
    public RecommendUserBinder createBinder() {
        return new RecommendUserBinder();
    }

    public final FollowUserLinker buildComponent(UserInfo userInfo) {
        Intrinsics.checkParameterIsNotNull(userInfo, "userInfo");
        // Each call creates a new binder and a new controller, so two linkers never share a click
        // subject.
        RecommendUserBinder createBinder = createBinder();
        FollowUserController followUserController = new FollowUserController();
        DaggerRecommendUserComponent.RecommendUserComponentBuilder builder = DaggerRecommendUserComponent.builder();
        // build throws unless both the dependency and the module are set.
        builder.dependency((RecommendUserDependency) getDependency());
        builder.module(new RecommendUserModule(createBinder, followUserController, userInfo));
        RecommendUserComponent build = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(build, "component");
        return new FollowUserLinker(createBinder, followUserController, build);
    }

    public static final class RecommendUserModule extends BinderControllerComponent<RecommendUserBinder, FollowUserController> {
        public final UserInfo userInfo;

        public final UserInfo getUserInfo() {
            return this.userInfo;
        }

        /**
         * Returns a new presenter wrapping this module's binder on every call; the component keeps
         * the first one and reuses it.
         */
        public final FollowUserPresenter presenter() {
            return new FollowUserPresenter(getBinder());
        }

        public RecommendUserModule(RecommendUserBinder binder, FollowUserController followUserController, UserInfo userInfo) {
            super(binder, followUserController);
            Intrinsics.checkParameterIsNotNull(binder, "binder");
            Intrinsics.checkParameterIsNotNull(followUserController, "controller");
            Intrinsics.checkParameterIsNotNull(userInfo, "userInfo");
            this.userInfo = userInfo;
        }
    }

    /**
     * Each getter must return non-null when the controller is injected, or injection throws.
     */
    public interface RecommendUserDependency {
        MultiTypeAdapter getAdapter();

        XhsFragment getFragment();

        UserRelationPresenter getProfile();
    }

    public interface RecommendUserComponent extends BaseComponent<FollowUserController> {
    }
}
