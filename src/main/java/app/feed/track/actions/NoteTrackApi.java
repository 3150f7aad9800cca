/*
 * Declares the note tracking calls, one per action, each returning nothing. Every method takes the
 * note's list position first; all but trackNoteDetail, which takes a NoteFeed and a track id, pass
 * the note as separate strings.
 */
package app.feed.track.actions;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

/**
 * The note events a page or tag reports: what was done to the note at a position of its list. NoteTracker sends them
 * for one page instance and tag.
 */
public interface NoteTrackApi {
    void trackNoteDetail(int i, NoteFeed noteFeed, String trackId);
    void trackNoteDuration(int i, String noteId, String noteType, String authorId, double d, float f, int i2);
    /**
     * The two scroll methods take the same kinds of values in different orders: here the track id
     * comes last, after the numbers, while scroll depth puts it before them.
     */
    void trackNoteScroll(int i, String noteId, String noteType, String authorId, float f, float f2, int i2, String trackId);
    void trackNoteFollow(int i, String noteId, String noteType, String authorId, int i2, boolean z2);
    /**
     * Share and the four author methods have one shape: note id, note type, user id, then a first
     * note id, with no track id.
     */
    void trackNoteShare(int i, String noteId, String noteType, String userId, String firstNoteId);
    void trackNoteScrollDepth(int i, String noteId, String noteType, String authorId, String trackId, float f, float f2, int i2);
    /**
     * Every string-based method that takes a track id puts it right after the note id, except the
     * two scroll methods; swapped strings still compile, so each call must follow its own
     * signature.
     */
    void trackNoteLikeToggle(int i, String noteId, String trackId, String noteType, String userId, boolean z2);
    void trackNoteCollect(int i, String noteId, String trackId, String noteType, String authorId);
    /**
     * Each toggle method takes the strings of its plain counterpart plus a trailing boolean; the
     * like toggle has no plain counterpart.
     */
    void trackNoteCollectToggle(int i, String noteId, String trackId, String noteType, String userId, boolean z2);
    void trackNoteComment(int i, String noteId, String trackId, String noteType, String userId);
    void trackNoteCommentToggle(int i, String noteId, String trackId, String noteType, String userId, boolean z2);
    void trackNoteFavorite(int i, String noteId, String trackId, String noteType, String userId);
    void trackNoteFavoriteToggle(int i, String noteId, String trackId, String noteType, String userId, boolean z2);
    void trackNoteAuthorFollow(int i, String noteId, String noteType, String userId, String firstNoteId);
    void trackNoteBlock(int i, String noteId, String trackId, String noteType, String userId);
    /**
     * Here the type comes last, after the note, its track id and the author.
     */
    void trackNoteReport(int i, String note, String noteTrackId, String author, String type);
    void trackNoteAuthorUnfollow(int i, String noteId, String noteType, String userId, String firstNoteId);
    void trackNoteDelete(int i, String noteId, String trackId, String noteType, String authorId);
    void trackNotePin(int i, String noteId, String trackId, String noteType, String authorId);
    void trackNoteAuthorFollowDialog(int i, String noteId, String noteType, String userId, String firstNoteId);
    void trackNoteRecommendDislike(int i, String noteId, String trackId, String noteType, String userId);
    void trackNoteThankYou(int i, String noteId, String trackId, String noteType, String authorId);
    void trackNoteSkip(int i, String noteId, String trackId, String noteType, String userId);
    void trackNoteAuthorHide(int i, String noteId, String noteType, String userId, String firstNoteId);
    void trackNoteSearch(int i, String noteId, String trackId, String noteType, String userId);
    void trackNoteReshare(int i, String noteId, String trackId, String noteType, String userId);
}
