/*
 * Ties the avatar card's view, controller and component into one linker; the constructor adds
 * nothing beyond handing them to BaseLinker.
 */
package app.profile.avatarcard.presenter;

import com.lorvodex.matrix.v2.profile.newpage.basicinfo.avatarcard.UserAvatarCardView;

import app.framework.BaseLinker;

/** The avatar card's node in the profile page's tree. */
public final class AvatarCardLinker extends BaseLinker<UserAvatarCardView, AvatarEditController, AvatarCardLinker, AvatarCardBuilder.Component> {
    public AvatarCardLinker(UserAvatarCardView view, AvatarEditController controller, AvatarCardBuilder.Component component) {
        super(view, controller, component);
    }
}
