package app.main.matrix.data.track.constants;

/**
 * The part of a page an event comes from, sent as the event's source type.
 */
public enum TrackType {
    NOTE_DETAIL_CONTENT("note_detail_content");

    private final String type;

    TrackType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
