package app.feed.track.actions;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

/**
 * The note events a page or tag reports: what was done to the note at a position of its list. NoteTracker sends them
 * for one page instance and tag.
 */
public interface NoteTrackApi {
    void trackNoteDetail(int i, NoteFeed noteFeed, String str);
    void trackNoteDuration(int i, String str, String str2, String str3, double d, float f, int i2);
    void trackNoteScroll(int i, String str, String str2, String str3, float f, float f2, int i2, String str4);
    void trackNoteFollow(int i, String str, String str2, String str3, int i2, boolean z2);
    void trackNoteShare(int i, String str, String str2, String str3, String str4);
    void trackNoteScrollDepth(int i, String str, String str2, String str3, String str4, float f, float f2, int i2);
    void trackNoteLikeToggle(int i, String str, String str2, String str3, String str4, boolean z2);
    void trackNoteCollect(int i, String str, String str2, String str3, String str4);
    void trackNoteCollectToggle(int i, String str, String str2, String str3, String str4, boolean z2);
    void trackNoteComment(int i, String str, String str2, String str3, String str4);
    void trackNoteCommentToggle(int i, String str, String str2, String str3, String str4, boolean z2);
    void trackNoteFavorite(int i, String str, String str2, String str3, String str4);
    void trackNoteFavoriteToggle(int i, String str, String str2, String str3, String str4, boolean z2);
    void trackNoteAuthorFollow(int i, String str, String str2, String str3, String str4);
    void trackNoteBlock(int i, String str, String str2, String str3, String str4);
    void trackNoteReport(int i, String str, String str2, String str3, String str4);
    void trackNoteAuthorUnfollow(int i, String str, String str2, String str3, String str4);
    void trackNoteDelete(int i, String str, String str2, String str3, String str4);
    void trackNotePin(int i, String str, String str2, String str3, String str4);
    void trackNoteAuthorFollowDialog(int i, String str, String str2, String str3, String str4);
    void trackNoteRecommendDislike(int i, String str, String str2, String str3, String str4);
    void trackNoteThankYou(int i, String str, String str2, String str3, String str4);
    void trackNoteSkip(int i, String str, String str2, String str3, String str4);
    void trackNoteAuthorHide(int i, String str, String str2, String str3, String str4);
    void trackNoteSearch(int i, String str, String str2, String str3, String str4);
    void trackNoteReshare(int i, String str, String str2, String str3, String str4);
}
