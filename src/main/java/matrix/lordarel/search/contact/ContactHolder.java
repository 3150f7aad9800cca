/*
 * Bundles one unit's binder, controller and component in the framework's linked holder, and throws
 * if any of them is null after handing them to the superclass.
 */
package matrix.lordarel.search.contact;

import kotlin.jvm.internal.Intrinsics;

import feed.notecard.base.BinderLinkedComponent;

public final class ContactHolder extends BinderLinkedComponent<ContactBinder, ContactController, ContactHolder, ContactBuilder.ContactComponent> {
    public ContactHolder(ContactBinder contactBinder, ContactController contactController, ContactBuilder.ContactComponent contactComponent) {
        super(contactBinder, contactController, contactComponent);
        Intrinsics.checkParameterIsNotNull(contactBinder, "binder");
        Intrinsics.checkParameterIsNotNull(contactController, "controller");
        Intrinsics.checkParameterIsNotNull(contactComponent, "component");
    }
}
