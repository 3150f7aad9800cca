package tracker.model;

/**
 * Where a note being composed comes from: a new note, an edit of a posted one, or a draft.
 * Each constant is written to the wire as its ordinal, which is also the number the compose pages pass.
 */
public enum NoteEditSource {
    NOTE_EDIT_SOURCE_NEW_NOTE,
    NOTE_EDIT_SOURCE_REEDIT_NOTE,
    NOTE_EDIT_SOURCE_DRAFT_NOTE
}
