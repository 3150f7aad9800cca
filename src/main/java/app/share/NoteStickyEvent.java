/*
 * Event carrying a note id and whether that note is now sticky, both fixed in the constructor and
 * read through getters.
 */
package app.share;

import app.event.BaseEvent;

public final class NoteStickyEvent extends BaseEvent {
    public final String noteId;
    public final boolean isSticky;

    public NoteStickyEvent(String noteId, boolean isSticky) {
        super();
        this.noteId = noteId;
        this.isSticky = isSticky;
    }

    public final String getNoteId() {
        return this.noteId;
    }

    public final boolean isSticky() {
        return this.isSticky;
    }
}
