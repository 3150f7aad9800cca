package app.feed.note.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import tracker.model.NoteType;

/**
 * Maps a note's type string ("multi", "normal", "video") to the tracker's note type, and encodes the free text
 * (search keys, links, extras) that tracked events carry.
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

    /** Free text for a tracked event's field, form-encoded in UTF-8 so that any text travels as one value. */
    public String encodeText(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public String encodeKey(String key) {
        return encodeText(key);
    }

    public String encodeUrl(String url) {
        return encodeText(url);
    }
}
