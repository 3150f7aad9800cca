/*
 * Links the view, controller and component, and hangs a contact child off this node. Construction
 * hands the controller's repository its UserActions through the component. onAttach builds the
 * contact child, registers its binder for RecommendUser items in the controller's adapter and
 * attaches it as a child.
 */
package app.lordarel.di;

import com.lorvodex.matrix.v2.profile.phonefriendv2.NewLordaRelView;

import app.framework.BaseLinker;
import app.modules.login.entities.RecommendUser;
import feed.notecard.base.BinderLinkedComponent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import matrix.lordarel.search.contact.ContactBuilder;

public final class LordaRelLinker extends BaseLinker<NewLordaRelView, PhoneFriendsController, LordaRelLinker, LordaRelBuilder.LordaRelComponent> {
    public final ContactBuilder contactBuilder;

    public LordaRelLinker(NewLordaRelView newLordaRelView, PhoneFriendsController phoneFriendsController, LordaRelBuilder.LordaRelComponent lordaRelComponent) {
        super(newLordaRelView, phoneFriendsController, lordaRelComponent);
        Intrinsics.checkParameterIsNotNull(newLordaRelView, "view");
        Intrinsics.checkParameterIsNotNull(phoneFriendsController, "controller");
        Intrinsics.checkParameterIsNotNull(lordaRelComponent, "component");
        // The child builder is given this screen's component as its parent.
        this.contactBuilder = new ContactBuilder(lordaRelComponent);
        // The controller must already be injected when this linker is built, since its repo is
        // read from the controller here and not from the component.
        lordaRelComponent.injectInteractor(phoneFriendsController.getRepo());
    }

    @Override
    public void onAttach() {
        super.onAttach();
        BinderLinkedComponent build = this.contactBuilder.build();
        getController().getAdapter().register(Reflection.getOrCreateKotlinClass(RecommendUser.class), build.getBinder());
        attachChild(build);
    }
}
