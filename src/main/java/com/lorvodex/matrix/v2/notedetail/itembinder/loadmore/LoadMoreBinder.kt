package com.lorvodex.matrix.v2.notedetail.itembinder.loadmore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.notes.matrix.notedetail.r10.entities.FooterItem
import com.lorvodex.matrix.R
import com.lorvodex.redview.multiadapter.KotlinViewHolder
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import multiadapter.BaseItemBinder

/**
 * The footer under a list that pages: a spinner with "loading" while more can come, "no more" at the end. While
 * enabled, a tap on a footer that can still load asks for the next page through [clicksThis].
 */
class LoadMoreBinder : BaseItemBinder<FooterItem, KotlinViewHolder>() {
    private val clicks = PublishSubject.create<Unit>()
    @ColorRes
    private var colorRes = 0
    private var enabled = false

    /** The footer's background colour. */
    fun setColorRes(@ColorRes colorRes: Int) {
        this.colorRes = colorRes
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun clicksThis(): Observable<Unit> = clicks

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KotlinViewHolder =
        KotlinViewHolder(inflater.inflate(R.layout.matrix_load_more_footer, parent, false))

    override fun onBindViewHolder(holder: KotlinViewHolder, item: FooterItem) {
        val view = holder.itemView
        if (colorRes != 0) {
            view.setBackgroundColor(ContextCompat.getColor(view.context, colorRes))
        }
        view.findViewById<View>(R.id.loadMoreProgress)!!.visibility = if (item.noMoreData) View.GONE else View.VISIBLE
        view.findViewById<TextView>(R.id.loadMoreText)!!.setText(
            if (item.noMoreData) R.string.matrix_load_more_no_more else R.string.matrix_load_more_loading)
        view.setOnClickListener {
            if (enabled && !item.noMoreData) {
                clicks.onNext(Unit)
            }
        }
    }
}
