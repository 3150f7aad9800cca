package app.profile.avatarcard.presenter;

import com.lorvodex.matrix.v2.profile.newpage.basicinfo.avatarcard.UserAvatarCardView;

import app.framework.BaseLinker;

/** The avatar card's node in the profile page's tree. */
public final class AvatarCardBuilder2 extends BaseLinker<UserAvatarCardView, AvatarEditController, AvatarCardBuilder2, AvatarCardBuilder.Component> {
    public AvatarCardBuilder2(UserAvatarCardView view, AvatarEditController controller, AvatarCardBuilder.Component component) {
        super(view, controller, component);
    }
}
