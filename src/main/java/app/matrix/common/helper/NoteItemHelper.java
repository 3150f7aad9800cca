package app.matrix.common.helper;

/**
 * The host's helper for the notes of a video item list, handed to the item's components when the page builds
 * them (VideoTrackPresenterFactory); the components keep it for the item's rows.
 */
public interface NoteItemHelper {
}
