/*
 * Binds the hey story view, its controller and the component through BaseLinker. A null for any of
 * the three is rejected, and these checks run after super has already received the arguments.
 */
package app.profile.basicinfo.hey;

import app.framework.BaseLinker;
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.hey.ProfileUserInfoHeyView;
import kotlin.jvm.internal.Intrinsics;

public final class HeyStoryLinker extends BaseLinker<ProfileUserInfoHeyView, HeyProfileStoryController, HeyStoryLinker, HeyBuilder.Component> {
    public HeyStoryLinker(ProfileUserInfoHeyView profileUserInfoHeyView, HeyProfileStoryController heyProfileStoryController, HeyBuilder.Component heyStoryComponent) {
        super(profileUserInfoHeyView, heyProfileStoryController, heyStoryComponent);
        Intrinsics.checkParameterIsNotNull(profileUserInfoHeyView, "view");
        Intrinsics.checkParameterIsNotNull(heyProfileStoryController, "controller");
        Intrinsics.checkParameterIsNotNull(heyStoryComponent, "component");
    }
}
