package com.lorvodex.matrix.notedetail.comment.event

import com.lorvodex.entities.CommentBean

/** Posted on the app's event bus when a comment on the note [noteId] was sent. */
data class CommentAddedEvent(val noteId: String, val comment: CommentBean)
