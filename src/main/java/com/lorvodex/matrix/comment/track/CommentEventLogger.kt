package com.lorvodex.matrix.comment.track

import app.feed.track.CommentPageState
import app.notes.feed.track.CommentTrackData
import app.tracker.event.EventTracker
import tracker.model.ActionType
import tracker.model.CapaTag
import tracker.model.ItemType

/**
 * The comment list's events: its page view and stay time, the input, a sent or liked comment, an
 * author's avatar tapped, and a screenshot of the comments. The note goes to the request section;
 * a comment's id, target comment id and parent comment id go to the app section as id, label and
 * tag. [fromNoteDetail] reports the list as opened over the note detail page, else over the comment
 * page of the video feed.
 */
object CommentEventLogger {

    private fun event(fromNoteDetail: Boolean, instanceId: String?, action: ActionType, item: ItemType): EventTracker =
        EventTracker()
            .configureData { it.setPage(if (fromNoteDetail) CapaTag.note_detail_r10 else CapaTag.note_comment_page); it.setInstanceId(instanceId ?: "") }
            .configureEvent { it.setAction(action); it.setItemType(item) }

    private fun EventTracker.note(noteId: String?, noteType: String? = "", authorId: String? = "", source: String? = ""): EventTracker =
        configureRequest { it.setNoteId(noteId ?: ""); it.setNoteTypeName(noteType ?: ""); it.setAuthorId(authorId ?: ""); it.setSource(source ?: "") }

    private fun EventTracker.comment(id: String?, targetId: String?, parentId: String?): EventTracker =
        configureApp { it.setId(id ?: ""); it.setLabel(targetId ?: ""); it.setTag(parentId ?: "") }

    @JvmStatic
    fun commentTrack(fromNoteDetail: Boolean, instanceId: String?) =
        event(fromNoteDetail, instanceId, ActionType.pageview, ItemType.note_comment_page_target).track()

    /** [spendTime]: milliseconds since the list was shown. */
    @JvmStatic
    fun commentTrackDuration(spendTime: Int, fromNoteDetail: Boolean, instanceId: String?, noteSource: String?, noteId: String?) =
        event(fromNoteDetail, instanceId, ActionType.page_end, ItemType.note_comment_page_target)
            .note(noteId, source = noteSource)
            .configureRequest { it.setDuration(spendTime.toFloat()) }
            .track()

    /** [focused]: the input was opened to write (true) or closed (false). */
    @JvmStatic
    fun commentEdited(noteId: String?, noteType: String?, noteUserId: String?, focused: Boolean, instanceId: String?) =
        event(false, instanceId, ActionType.target_edit, ItemType.note_comment)
            .note(noteId, noteType, noteUserId)
            .configureApp { it.setEnabled(focused) }
            .track()

    @JvmStatic
    fun commentSent(noteId: String?, trackId: String?, noteType: String?, noteUserId: String?, noteSource: String?, notePosition: Int,
                    commentId: String?, targetCommentId: String?, parentCommentId: String?, fromNoteDetail: Boolean, instanceId: String?) =
        event(fromNoteDetail, instanceId, ActionType.add_comment, ItemType.note_comment)
            .note(noteId, noteType, noteUserId, noteSource)
            .configureRequest { it.setTrackId(trackId ?: ""); it.setIndex(notePosition) }
            .comment(commentId, targetCommentId, parentCommentId)
            .track()

    /** [position]: the comment's place in the list; [doubleTap]: liked by a double tap on it. */
    @JvmStatic
    fun commentLiked(likeAction: LikeAction, noteType: String?, noteUserId: String?, noteId: String?, commentId: String?,
                     targetCommentId: String?, parentCommentId: String?, fromNoteDetail: Boolean, position: Int, doubleTap: Boolean,
                     instanceId: String?, noteSource: String?) =
        event(fromNoteDetail, instanceId, likeAction.action, ItemType.note_comment)
            .note(noteId, noteType, noteUserId, noteSource)
            .comment(commentId, targetCommentId, parentCommentId)
            .configureApp { it.setPosition(position); it.setEnabled(doubleTap) }
            .track()

    /** [noteMediaType]: "video" or "normal", sent as the app section's type name. */
    @JvmStatic
    fun clickUserAvatar(noteMediaType: String, noteUserId: String?, noteId: String?, position: Int, instanceId: String?) =
        event(false, instanceId, ActionType.click, ItemType.note_author)
            .note(noteId, authorId = noteUserId)
            .configureApp { it.setTypeName(noteMediaType); it.setPosition(position) }
            .track()

    @JvmStatic
    fun trackScreenshot(noteId: String?) =
        event(false, null, ActionType.take_screenshot, ItemType.note_comment).note(noteId).track()

    /** A comment of the video note's comment list seen on screen, at its row; a reply names its target and root. */
    @JvmStatic
    fun trackComment(noteSource: String?, noteId: String?, noteType: String?, noteUserId: String?, notePosition: Int,
                     instanceId: String?, comment: CommentTrackData) =
        event(false, instanceId, ActionType.impression, ItemType.note_comment)
            .note(noteId, noteType, noteUserId, noteSource)
            .configureRequest { it.setIndex(notePosition); it.setTrackId(comment.trackId ?: "") }
            .comment(comment.commentId, comment.targetCommentId, comment.parentCommentId)
            .configureApp { it.setPosition(comment.position); it.setEnabled(comment.isIronFans) }
            .track()

    /** More replies asked for under the comment [state] names, at its row. */
    @JvmStatic
    fun trackSubCommentLoadMore(noteSource: String?, noteId: String?, noteType: String?, noteUserId: String?,
                                notePosition: Int, instanceId: String?, state: CommentPageState) =
        event(false, instanceId, ActionType.click, ItemType.note_comment)
            .note(noteId, noteType, noteUserId, noteSource)
            .configureRequest { it.setIndex(notePosition) }
            .comment(state.commentId, state.targetCommentId, state.rootCommentId)
            .configureApp { it.setPosition(state.commentIndex); it.setSubtype("load_more_replies") }
            .track()
}
