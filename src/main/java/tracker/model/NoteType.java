package tracker.model;

/**
 * Type of a note.
 * Each constant is written to the wire as its ordinal.
 */
public enum NoteType {
    DEFAULT_6,
    long_note,
    short_note,
    video_note
}
