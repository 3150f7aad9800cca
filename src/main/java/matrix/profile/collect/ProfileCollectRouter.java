package matrix.profile.collect;

import com.lorvodex.matrix.v2.profile.newpage.noteinfo.collect.ProfileCollectView;

import app.framework.BaseLinker;

/**
 * The collect tab's node. Building it injects the tab's controller (through the base class) and
 * then the controller's list model, which the component handed to the controller.
 */
public final class ProfileCollectRouter extends BaseLinker<ProfileCollectView, CollectTabFragment, ProfileCollectRouter,
        ProfileCollectBuilder.ProfileCollectComponent> {

    public ProfileCollectRouter(ProfileCollectView view, CollectTabFragment controller,
                                ProfileCollectBuilder.ProfileCollectComponent component) {
        super(view, controller, component);
        component.inject(controller.getNotesRepo());
    }
}
