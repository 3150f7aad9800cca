package app.notes.feed.track;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One comment of a comment list seen on screen: its id, whether it answers another comment, its row, the ids of the
 * comment it answers and of its top-level comment (null for a top-level one), its track id and whether its author
 * is one of the note author's keenest fans. scrollState is the list's scroll state when it was seen.
 */
public final class CommentTrackData {
    public final String commentId;
    public final boolean hasTargetComment;
    public final int position;
    public final String targetCommentId;
    public final String trackId;
    public final String parentCommentId;
    public final boolean isIronFans;
    public int scrollState;

    public CommentTrackData(String commentId, boolean hasTargetComment, int position, String targetCommentId,
            String trackId, String parentCommentId, boolean isIronFans) {
        this.commentId = commentId;
        this.hasTargetComment = hasTargetComment;
        this.position = position;
        this.targetCommentId = targetCommentId;
        this.trackId = trackId;
        this.parentCommentId = parentCommentId;
        this.isIronFans = isIronFans;
    }

    /** Bit 8 of mask leaves targetCommentId out, bit 32 parentCommentId. */
    public CommentTrackData(String commentId, boolean hasTargetComment, int position, String targetCommentId,
            String trackId, String parentCommentId, boolean isIronFans, int mask, DefaultConstructorMarker marker) {
        this(commentId, hasTargetComment, position, (mask & 8) != 0 ? null : targetCommentId, trackId,
                (mask & 32) != 0 ? null : parentCommentId, isIronFans);
    }

    public int getScrollState() {
        return scrollState;
    }
}
