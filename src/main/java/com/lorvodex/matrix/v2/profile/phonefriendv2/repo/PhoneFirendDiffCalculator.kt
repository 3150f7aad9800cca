package com.lorvodex.matrix.v2.profile.phonefriendv2.repo

import androidx.recyclerview.widget.DiffUtil
import app.common.matrix.v2.item.HeaderItem
import app.modules.login.entities.RecommendUser
import matrix.recommend.entities.SearchBarItem

/**
 * The changes between two lists of the phone-friends page: a friend stays the same row by user id (its follow state
 * is its content), the header stays the header.
 */
class PhoneFirendDiffCalculator(private val oldList: List<Any>, private val newList: List<Any>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return when {
            old is RecommendUser && new is RecommendUser -> old.userid == new.userid
            old is SearchBarItem && new is SearchBarItem -> true
            else -> old is HeaderItem && new is HeaderItem
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
