package app.base.matrix.profile.entities;

import com.lorvodex.matrix.profile.entities.NoteTagBean;

import java.util.Iterator;

/**
 * Changes to the tag bar over a user's notes.
 */
public final class NoteTagsHelper {
    private NoteTagsHelper() {
    }

    /** One note fewer on the checked tag, never below zero. */
    public static void decreaseCurrentTagNotesCount(NoteTagsState state) {
        for (NoteTagBean tag : state.getTags()) {
            if (tag.getChecked() && tag.getNotesCount() > 0) {
                tag.setNotesCount(tag.getNotesCount() - 1);
            }
        }
    }

    /** Puts the drafts tag at the end of the bar, in place of the one there before. */
    public static void addDraftTags(NoteTagsState state, NoteTagBean draftTag) {
        Iterator<NoteTagBean> it = state.getTags().iterator();
        while (it.hasNext()) {
            if (it.next().getId().equals(draftTag.getId())) {
                it.remove();
            }
        }
        state.getTags().add(draftTag);
    }
}
