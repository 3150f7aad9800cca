package com.lorvodex.matrix.v2.notedetail.itembinder.subcommentloadmore

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.notes.matrix.notedetail.r10.entities.SubCommentFoldItem
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.notedetail.action.SubCommentLoadMoreClick
import com.lorvodex.redview.multiadapter.KotlinViewHolder
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import multiadapter.BaseItemBinder

/**
 * The bar under a comment whose replies are not all shown: "n more replies" (or "more replies" when the count is
 * unknown). A tap asks, through [clicksThis], for the next [PAGE_SIZE] replies after the last one shown.
 */
class SubCommentLoadMoreBinder : BaseItemBinder<SubCommentFoldItem, KotlinViewHolder>() {
    private val clicks = PublishSubject.create<SubCommentLoadMoreClick>()

    fun clicksThis(): Observable<SubCommentLoadMoreClick> = clicks

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KotlinViewHolder =
        KotlinViewHolder(inflater.inflate(R.layout.matrix_sub_comment_fold, parent, false))

    override fun onBindViewHolder(holder: KotlinViewHolder, item: SubCommentFoldItem) {
        val text = holder.itemView.findViewById<TextView>(R.id.subCommentFoldText)!!
        text.text = if (item.count > 0) {
            text.context.getString(R.string.matrix_sub_comment_fold_count, item.count)
        } else {
            text.context.getString(R.string.matrix_sub_comment_fold_more)
        }
        holder.itemView.setOnClickListener {
            clicks.onNext(SubCommentLoadMoreClick(item.startId ?: "", item.commentId, PAGE_SIZE))
        }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
