/*
 * Renders the comment list's empty row by inflating a fixed layout and setting its single text
 * line; the bound EmptyItem carries nothing the row reads.
 */
package com.lorvodex.matrix.v2.notedetail.itembinder.empty

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.lorvodex.matrix.R
import com.lorvodex.matrix.notedetail.comment.entities.EmptyItem
import com.lorvodex.redview.multiadapter.KotlinViewHolder
import multiadapter.BaseItemBinder

/** Shows the comment list's empty row: the line telling that the note has no comment yet. */
class EmptyBinder : BaseItemBinder<EmptyItem, KotlinViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KotlinViewHolder =
        KotlinViewHolder(inflater.inflate(R.layout.matrix_comment_empty_item, parent, false))

    override fun onBindViewHolder(holder: KotlinViewHolder, item: EmptyItem) {
        // The text is set again on every bind rather than once at inflation, and the !! throws if
        // the inflated layout has no view with this id.
        holder.itemView.findViewById<TextView>(R.id.commentEmptyText)!!.setText(R.string.matrix_comment_empty)
    }
}
