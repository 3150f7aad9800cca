/*
 * Binds RecommendNote covers and titles into strip cells and reports taps through one noteClicks
 * subject shared by the binder, so the owner subscribes once for every cell instead of wiring a
 * listener per note.
 */
package com.lorvodex.matrix.follow.doublerow.itembinder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.lorvodex.matrix.R
import com.lorvodex.matrix.follow.doublerow.entities.RecommendNote
import com.lorvodex.redview.multiadapter.KotlinViewHolder
import com.lorvodex.widgets.XYImageView
import io.reactivex.subjects.PublishSubject
import multiadapter.BaseItemBinder

/**
 * One of a recommended user's notes in the row's sideways strip: its cover and title. A tap goes out on noteClicks
 * with the note.
 */
class MineZoUserNoteItemBinder : BaseItemBinder<RecommendNote, KotlinViewHolder>() {

    /**
     * A PublishSubject replays nothing, so taps made before anyone subscribes are lost; it is fed
     * from click listeners on the main thread.
     */
    val noteClicks: PublishSubject<NoteClickEvent> = PublishSubject.create()

    data class NoteClickEvent(val note: RecommendNote)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KotlinViewHolder =
        KotlinViewHolder(inflater.inflate(R.layout.matrix_recommend_user_note_item, parent, false))

    override fun onBindViewHolder(holder: KotlinViewHolder, item: RecommendNote) {
        holder.containerView.findViewById<XYImageView>(R.id.recommend_note_cover).setImageURI(item.showItem.image)
        holder.containerView.findViewById<TextView>(R.id.recommend_note_title).text = item.showItem.title
        // The lambda captures this bind's item, so a recycled cell reports the note it now shows.
        holder.containerView.setOnClickListener { noteClicks.onNext(NoteClickEvent(item)) }
    }
}
