package app.main.matrix.videofeed.track.helper;

import app.tracker.event.EventTracker;
import kotlin.Unit;
import tracker.model.ActionType;
import tracker.model.ItemType;

/**
 * Sends the "not interested" event of a note picked from a feed's operate menu.
 */
public final class TrackHelper {
    public static final TrackHelper INSTANCE = new TrackHelper();

    private TrackHelper() {
    }

    /**
     * position is sent one-based; feedbackType and isVideo tell the kind of feedback and note; adsId is empty for a
     * note that is no ad.
     */
    public final void track(String trackId, String adsId, int position, int feedbackType, String noteId,
                            String authorId, boolean isVideo, String source, String trackType, String sourceNoteId) {
        EventTracker tracker = new EventTracker();
        tracker.configureApp(builder -> {
            builder.setIndex(position + 1);
            builder.setLabel(adsId);
            return Unit.INSTANCE;
        });
        tracker.configureRequest(builder -> {
            builder.setNoteId(noteId);
            builder.setTrackId(trackId);
            builder.setAuthorId(authorId);
            builder.setSource(source);
            builder.setSourceType(trackType);
            builder.setCount(feedbackType);
            builder.setFlag(isVideo);
            builder.setExtra(sourceNoteId);
            return Unit.INSTANCE;
        });
        tracker.configureEvent(builder -> {
            builder.setTargetType(ItemType.note);
            builder.setAction(ActionType.feedback_not_interested);
            return Unit.INSTANCE;
        });
        tracker.track();
    }
}
