package com.lorvodex.matrix.v2.notedetail.itembinder.parentcomment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.account.AccountManager
import com.lorvodex.entities.CommentBean
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.notedetail.action.CommentLikeClick
import com.lorvodex.matrix.v2.notedetail.action.CommentUserClick
import com.lorvodex.matrix.v2.notedetail.action.ParentCommentClick
import com.lorvodex.redview.multiadapter.KotlinViewHolder
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import multiadapter.BaseItemBinder

/**
 * One comment of a note's comment list: its author, text and like count. A tap on the author, the text or the like
 * mark is reported with the row's position through [authorThis], [clicksThis] and [likeThis]. A comment the server
 * tags "stick" is the pinned one; a highlighted row (the comment the page was opened at) gets a tinted background.
 */
abstract class CommentRowBinder<T> : BaseItemBinder<T, KotlinViewHolder>() {
    private val likes = PublishSubject.create<CommentLikeClick>()
    private val authors = PublishSubject.create<CommentUserClick>()
    private val clicks = PublishSubject.create<ParentCommentClick>()
    private val fansClubRules = PublishSubject.create<Unit>()

    fun likeThis(): Observable<CommentLikeClick> = likes

    fun authorThis(): Observable<CommentUserClick> = authors

    fun clicksThis(): Observable<ParentCommentClick> = clicks

    /** Taps on the badge of an author who is one of the note author's keenest fans. */
    fun fansClubRulesClicks(): Observable<Unit> = fansClubRules

    protected abstract fun comment(item: T): CommentBean

    protected abstract fun noteUserId(item: T): String

    protected abstract fun highlighted(item: T): Boolean

    /** The row's left inset in px: replies stand indented under their comment. */
    protected open fun indent(view: View): Int = 0

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KotlinViewHolder =
        KotlinViewHolder(inflater.inflate(R.layout.matrix_comment_row, parent, false))

    override fun onBindViewHolder(holder: KotlinViewHolder, item: T) {
        val view = holder.itemView
        val comment = comment(item)
        // The right padding is the row's base inset, so a recycled row is indented afresh, not twice.
        view.setPadding(view.paddingRight + indent(view), view.paddingTop, view.paddingRight, view.paddingBottom)
        view.setBackgroundColor(if (highlighted(item)) HIGHLIGHT else 0)
        val name = view.findViewById<TextView>(R.id.commentUserName)!!
        name.text = comment.user.nickname
        name.setOnClickListener {
            authors.onNext(CommentUserClick(comment.user.userid, comment.user.nickname, getPosition(holder)))
        }
        val fansBadge = view.findViewById<TextView>(R.id.commentFansBadge)!!
        fansBadge.visibility = if (comment.showTag.contains(IRON_FANS_TAG)) View.VISIBLE else View.GONE
        fansBadge.setOnClickListener { fansClubRules.onNext(Unit) }
        val content = view.findViewById<TextView>(R.id.commentContent)!!
        content.text = if (comment.richContent.isNotEmpty()) comment.richContent else comment.content
        content.setOnClickListener {
            clicks.onNext(ParentCommentClick(comment, getPosition(holder), comment.showTag == STICK_TAG,
                AccountManager.isMe(comment.user.userid), AccountManager.isMe(noteUserId(item))))
        }
        val like = view.findViewById<TextView>(R.id.commentLikeCount)!!
        like.text = view.context.getString(
            if (comment.liked) R.string.matrix_comment_liked_count else R.string.matrix_comment_like_count, comment.likeCount)
        like.setOnClickListener { likes.onNext(CommentLikeClick(getPosition(holder), comment)) }
    }

    private companion object {
        const val STICK_TAG = "stick"
        const val IRON_FANS_TAG = "author_iron_fans"
        const val HIGHLIGHT = 0x1AFF2442
    }
}
