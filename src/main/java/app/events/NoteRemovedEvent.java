package app.events;

import com.lorvodex.entities.NoteItemBean;

/**
 * Posted on the app's event bus when a note is deleted, so each page showing it drops it.
 */
public final class NoteRemovedEvent {
    public final NoteItemBean mNoteItemBean;

    public NoteRemovedEvent(NoteItemBean noteItemBean) {
        this.mNoteItemBean = noteItemBean;
    }
}
