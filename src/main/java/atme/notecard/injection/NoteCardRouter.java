/*
 * Holds the binder, controller and component produced by NoteCardBuilder.build. The constructor
 * only null-checks the three values and passes them to the base class. The component kept here is
 * the one whose inject fills this controller's fields.
 */
package atme.notecard.injection;

import feed.notecard.NoteCardBinder;
import feed.notecard.base.BinderLinkedComponent;

import kotlin.jvm.internal.Intrinsics;

public final class NoteCardRouter extends BinderLinkedComponent<NoteCardBinder, NoteCardController, NoteCardRouter, NoteCardBuilder.NoteCardComponent> {
    public NoteCardRouter(NoteCardBinder noteCardBinder, NoteCardController noteCardController, NoteCardBuilder.NoteCardComponent noteCardComponent) {
        super(noteCardBinder, noteCardController, noteCardComponent);
        Intrinsics.checkParameterIsNotNull(noteCardBinder, "binder");
        Intrinsics.checkParameterIsNotNull(noteCardController, "controller");
        Intrinsics.checkParameterIsNotNull(noteCardComponent, "component");
    }
}
