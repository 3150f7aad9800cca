package app.base.model.event;

import com.lorvodex.matrix.profile.entities.NoteTagBean;

/**
 * Posted on the event bus when a user picks one of the tags that filter a profile's notes: the tag, the position of
 * the tag row it was picked in and whose profile it is, with the tag's id and whether it is now selected.
 */
public final class NoteTagSelectEvent {
    public final NoteTagBean noteTagBean;
    public final int position;
    public final String userId;
    public String id = "";
    public boolean is2Selected;

    public NoteTagSelectEvent(NoteTagBean noteTagBean, int position, String userId) {
        this.noteTagBean = noteTagBean;
        this.position = position;
        this.userId = userId;
    }
}
