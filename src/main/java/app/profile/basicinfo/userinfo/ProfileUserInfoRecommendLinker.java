/*
 * Attaches the user-row binder for the recommendation list. bindUserInfo builds a FollowUserLinker
 * for the given user from this component, registers that linker's binder for BaseUserBean on the
 * controller's adapter, and attaches the linker as a child.
 */
package app.profile.basicinfo.userinfo;

import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.entities.BaseUserBean;
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.recommenduser.ProfileUserInfoRecommendUserView;

import app.framework.BaseLinker;

import app.follow.recommend.FollowUserLinker;
import app.follow.recommend.RecommendUserRouter;

public final class ProfileUserInfoRecommendLinker extends BaseLinker<ProfileUserInfoRecommendUserView, ProfileUserInfoController, ProfileUserInfoRecommendLinker, RecommendUserBuilder.Component> {
    public ProfileUserInfoRecommendLinker(ProfileUserInfoRecommendUserView view, ProfileUserInfoController controller, RecommendUserBuilder.Component component) {
        super(view, controller, component);
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    public final void bindUserInfo(UserInfo userInfo) {
        FollowUserLinker linker = new RecommendUserRouter(getComponent()).buildComponent(userInfo);
        // This registers on the same adapter instance that the controller fills, because the
        // component's DoubleCheck provider hands out only one adapter.
        getController().getAdapter().register(BaseUserBean.class, linker.getBinder());
        attachChild(linker);
    }
}
