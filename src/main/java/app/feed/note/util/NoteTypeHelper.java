package app.feed.note.util;

import tracker.model.NoteType;

/**
 * Maps a note's type string ("multi", "normal", "video") to the tracker's note type.
 */
public final class NoteTypeHelper {

    public static final NoteTypeHelper INSTANCE = new NoteTypeHelper();

    private NoteTypeHelper() {
    }

    /** The tracker's note type for the given type string; any other value, null included, gives DEFAULT_6. */
    public final NoteType toNoteType(String type) {
        if (type == null) {
            return NoteType.DEFAULT_6;
        }
        switch (type) {
            case "multi":
                return NoteType.long_note;
            case "normal":
                return NoteType.short_note;
            case "video":
                return NoteType.video_note;
            default:
                return NoteType.DEFAULT_6;
        }
    }

    /** The name of the tracker's note type for the given type string. */
    public final String toNoteTypeName(String type) {
        return toNoteType(type).name();
    }
}
