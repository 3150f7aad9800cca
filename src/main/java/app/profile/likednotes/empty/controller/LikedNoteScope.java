/*
 * Holds the binder, controller and component that LikedNoteModule.build creates together, and
 * passes them to BinderLinkedComponent.
 */
package app.profile.likednotes.empty.controller;

import feed.notecard.NoteCardBinder;
import feed.notecard.base.BinderLinkedComponent;

public final class LikedNoteScope extends BinderLinkedComponent<NoteCardBinder, LikedNoteController, LikedNoteScope, LikedNoteModule.LikedNoteComponent>{
    public LikedNoteScope(NoteCardBinder binder, LikedNoteController controller, LikedNoteModule.LikedNoteComponent component) {
        super(binder, controller, component);
    }
}
