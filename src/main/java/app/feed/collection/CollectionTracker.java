/*
 * Sends the collection's tracking events: clicks and impressions of the collection bar, clicks and
 * impressions of notes in the list, and the unfold click. Each method builds a fresh EventTracker,
 * so events share no state. It sets the session info, page and target parts from the helper
 * lambdas in this package, and calls track() last, after every part is set.
 */
package app.feed.collection;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.tracker.event.EventTracker;

public final class CollectionTracker {

    public final void trackCollectionClick(NoteFeed note) {
        final EventTracker builder;
        (builder = new EventTracker()).configureSessionInfo(new CollectionInfoClickTrack(note));
        (builder).configureData(VideoFeedSourceClick.INSTANCE);
        (builder).configureEvent(PopupBarClickTrack.INSTANCE);
        (builder).track();
    }

    /**
     * The two per-note events also set position and note id; position goes through
     * NotePositionClick, so a position of 0 is tracked as 1.
     */
    public final void trackNoteItemClick(NoteFeed note, int position) {
        final EventTracker builder;
        (builder = new EventTracker()).configureApp(new NotePositionClick(position));
        (builder).configureRequest(new NoteIdClickTarget(note));
        (builder).configureSessionInfo(new CollectionInfoNoteClickTarget(note));
        (builder).configureData(VideoFeedSourceNoteClick.INSTANCE);
        (builder).configureEvent(NoteListClickTrack.INSTANCE);
        (builder).track();
    }

    public final void trackCollectionImpression(NoteFeed note) {
        final EventTracker builder;
        (builder = new EventTracker()).configureSessionInfo(new CollectionInfoImpressionTrack(note));
        (builder).configureData(VideoFeedSourceImpression.INSTANCE);
        (builder).configureEvent(PopupBarImpressionTrack.INSTANCE);
        (builder).track();
    }

    /**
     * Mirrors trackNoteItemClick with the impression variants; a position of 4 is tracked as 5.
     */
    public final void trackNoteItemImpression(NoteFeed note, int position) {
        final EventTracker builder;
        (builder = new EventTracker()).configureApp(new NotePositionImpression(position));
        (builder).configureRequest(new NoteIdImpressionTarget(note));
        (builder).configureSessionInfo(new CollectionInfoNoteImpressionTarget(note));
        (builder).configureData(VideoFeedSourceNoteImpression.INSTANCE);
        (builder).configureEvent(NoteListImpressionTrack.INSTANCE);
        (builder).track();
    }

    public final void trackUnfoldClick(NoteFeed note) {
        final EventTracker builder;
        (builder = new EventTracker()).configureSessionInfo(new CollectionInfoUnfoldTarget(note));
        (builder).configureData(VideoFeedSourceUnfold.INSTANCE);
        (builder).configureEvent(NoteListUnfoldTrack.INSTANCE);
        (builder).track();
    }
}
