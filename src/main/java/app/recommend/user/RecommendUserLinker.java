/*
 * Connects the recommend-user view, controller and component, and attaches two child binder
 * components whose binders render the list's item types. Construction injects the controller's
 * repository, so the controller must already be injected. Attaching registers the binders on the
 * controller's adapter.
 */
package app.recommend.user;

import app.common.matrix.v2.profile.recommend.RecommendUserBuilder;
import com.lorvodex.matrix.follow.doublerow.entities.MineZoRecommendUserV2;
import com.lorvodex.matrix.v2.profile.recommendv2.RecommendUserView;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.framework.BaseLinker;
import app.matrix.socialfriend.SocialFriendBuilder;
import com.lorvodex.entities.UserStatus;
import feed.notecard.base.BinderLinkedComponent;

public final class RecommendUserLinker extends BaseLinker<RecommendUserView, RecommendUserController, RecommendUserLinker, RecommendUserBuilder.RecommendUserComponent> {
    public final profile.recommenduser.inject.RecommendUserBuilder followBinderBuilder;
    public final SocialFriendBuilder userBinderBuilder;

    public RecommendUserLinker(RecommendUserView recommendUserView, RecommendUserController recommendUserController, RecommendUserBuilder.RecommendUserComponent recommendUserComponent) {
        super(recommendUserView, recommendUserController, recommendUserComponent);
        // controller.getRepo() must already hold the cached repository, so
        // component.inject(controller) has to run before this constructor. Otherwise null is
        // passed to injectRepo.
        recommendUserComponent.injectRepo(recommendUserController.getRepo());
        this.followBinderBuilder = new profile.recommenduser.inject.RecommendUserBuilder(recommendUserComponent);
        this.userBinderBuilder = new SocialFriendBuilder(recommendUserComponent);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        BinderLinkedComponent followComponent = followBinderBuilder.build();
        BinderLinkedComponent friendComponent = userBinderBuilder.build();
        MultiTypeAdapter adapter = ((RecommendUserController) getController()).getAdapter();
        // The follow binder binds MineZoRecommendUserV2 items and the friend binder binds
        // UserStatus items. Both registrations are made before either child is attached.
        adapter.register(MineZoRecommendUserV2.class, followComponent.getBinder());
        adapter.register(UserStatus.class, friendComponent.getBinder());
        attachChild(friendComponent);
        attachChild(followComponent);
    }

}
