/*
 * Assembles one contact-row unit. It creates a fresh ContactBinder and ContactController, a
 * ContactModule that ties them together and produces the presenter, and a component built from
 * that module and the caller's dependency. build returns all three bundled in a ContactHolder. The
 * component's inject fills the controller's presenter, activity, adapter and repo, so it must run
 * before the controller handles clicks.
 */
package matrix.lordarel.search.contact;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.framework.BaseComponent;

import kotlin.jvm.internal.Intrinsics;

import app.recommend.injection.LordaRelRepository;

import feed.notecard.base.BinderControllerComponent;
import feed.notecard.base.ControllerBinderBase;

public final class ContactBuilder extends ControllerBinderBase<ContactBinder, ContactHolder, ContactBuilder.ContactDependency> {
    /**
     * Each call makes a new binder, controller and component, so separate units share only the
     * dependency.
     */
    public final ContactHolder build() {
        ContactBinder createBinder = createBinder();
        ContactController contactController = new ContactController();
        ContactComponentImpl.ContactComponentBuilder componentDependency = ContactComponentImpl.builder().componentDependency((ContactDependency) getDependency());
        ContactModule contactModule = new ContactModule(createBinder, contactController);
        ContactComponent build = componentDependency.contactModule(contactModule).build();
        Intrinsics.checkExpressionValueIsNotNull(build, "component");
        return new ContactHolder(createBinder, contactController, build);
    }

    @Override
    public ContactBinder createBinder() {
        return new ContactBinder();
    }

    public ContactBuilder(ContactDependency contactDependency) {
        super(contactDependency);
        Intrinsics.checkParameterIsNotNull(contactDependency, "dependency");
    }

    public static final class ContactModule extends BinderControllerComponent<ContactBinder, ContactController> {
        /**
         * Creates a new presenter around the module's binder on every call; the component's
         * DoubleCheck keeps one per component.
         */
        public final ContactPresenter presenter() {
            return new ContactPresenter(getBinder());
        }

        public ContactModule(ContactBinder contactBinder, ContactController contactController) {
            super(contactBinder, contactController);
            Intrinsics.checkParameterIsNotNull(contactBinder, "binder");
            Intrinsics.checkParameterIsNotNull(contactController, "controller");
        }
    }

    public interface ContactComponent extends BaseComponent<ContactController> {
    }

    /**
     * Supplies the values copied into the controller on injection; a null from any of them fails
     * the injection.
     */
    public interface ContactDependency {
        XhsActivity activity();

        MultiTypeAdapter getAdapter();

        LordaRelRepository getRepo();
    }
}
