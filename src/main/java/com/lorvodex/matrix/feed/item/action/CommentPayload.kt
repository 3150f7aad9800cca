package com.lorvodex.matrix.feed.item.action

import com.lorvodex.entities.CommentBean

/** Rebind payload: a comment was posted on the card's note. */
data class CommentPayload(val comment: CommentBean)
