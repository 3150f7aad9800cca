package app.feed.track;

import tracker.model.EntranceType;

/**
 * The text and entrance forms that the video feed's event lambdas give a position or a type: a
 * position or index goes in as its decimal text, a type through the note-source mapping.
 */
public final class TrackTargetValues {

    private TrackTargetValues() {
    }

    /** The subject of an event about the item at position. */
    public static String positionText(int position) {
        return String.valueOf(position);
    }

    /** The target id of an event about the tab or item at index. */
    public static String indexText(int index) {
        return String.valueOf(index);
    }

    /** 0 is the note the page opened on; any other type counts as a related note. */
    public static EntranceType entranceTypeOf(int type) {
        return NoteSourceMappingsKt.toNoteSource(type);
    }
}
