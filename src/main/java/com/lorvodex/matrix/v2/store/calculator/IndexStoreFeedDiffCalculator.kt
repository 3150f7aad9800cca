package com.lorvodex.matrix.v2.store.calculator

import androidx.recyclerview.widget.DiffUtil
import app.feed.banner.StoreBannerItem
import com.lorvodex.matrix.v2.store.entities.feeds.ItemData
import com.lorvodex.matrix.v2.store.entities.feeds.LiveCard
import com.lorvodex.matrix.v2.store.entities.feeds.NoteData

/**
 * Diffs a store category feed: goods, notes, banner blocks and live cards are the same item when
 * their ids (a live card's room) match; other rows when they are equal. Contents match when equal.
 */
class IndexStoreFeedDiffCalculator(private val oldList: List<Any>, private val newList: List<Any>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return when {
            old is ItemData && new is ItemData -> old.id == new.id
            old is NoteData && new is NoteData -> old.id == new.id
            old is StoreBannerItem && new is StoreBannerItem -> old.id == new.id
            old is LiveCard && new is LiveCard -> old.roomId == new.roomId
            else -> old == new
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
