/*
 * Assembles one social-friend list item. build creates a new binder and controller, passes both
 * into a PresenterModule, and builds a SocialFriendComponent from that module and the builder's
 * dependency. The returned router keeps the binder, the controller and the component together. The
 * component later injects the presenter and the activity into the controller. The presenter is
 * made from the binder alone, so the presenter and the controller share the single binder created
 * in build.
 */
package app.matrix.socialfriend;

import app.framework.BaseComponent;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import feed.notecard.base.BinderControllerComponent;
import feed.notecard.base.ControllerBinderBase;

import kotlin.jvm.internal.Intrinsics;

public final class SocialFriendBuilder extends ControllerBinderBase<SocialFriendItemBinder, SocialFriendRouter, SocialFriendBuilder.Dependency> {

    public interface Component extends BaseComponent<SocialFriendController> {
    }

    public interface Dependency {
        XhsActivity activity();
    }

    public static final class PresenterModule extends BinderControllerComponent<SocialFriendItemBinder, SocialFriendController> {
        public PresenterModule(SocialFriendItemBinder socialFriendItemBinder, SocialFriendController socialFriendController) {
            super(socialFriendItemBinder, socialFriendController);
            Intrinsics.checkParameterIsNotNull(socialFriendItemBinder, "binder");
            Intrinsics.checkParameterIsNotNull(socialFriendController, "controller");
        }

        /**
         * Returns a new presenter on every call; SocialFriendComponent caches the first one in its
         * provider.
         */
        public final SocialFriendPresenter presenter() {
            return new SocialFriendPresenter(getBinder());
        }
    }

    @Override
    public SocialFriendItemBinder createBinder() {
        return new SocialFriendItemBinder();
    }

    public SocialFriendBuilder(Dependency dependency) {
        super(dependency);
        Intrinsics.checkParameterIsNotNull(dependency, "dependency");
    }

    public final SocialFriendRouter build() {
        SocialFriendItemBinder binder = createBinder();
        SocialFriendController controller = new SocialFriendController();
        // The component is only built here and is not yet injected into the controller. The
        // controller's activity stays unset until inject runs, and reading it before then throws.
        Component component = SocialFriendComponent.builder().dependency((Dependency) getDependency()).presenterModule(new PresenterModule(binder, controller)).build();
        Intrinsics.checkExpressionValueIsNotNull(component, "component");
        return new SocialFriendRouter(binder, controller, component);
    }
}
