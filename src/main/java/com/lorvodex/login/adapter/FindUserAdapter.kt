package com.lorvodex.login.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.login.recommend.RecUserItemView
import app.core.login.recommend.RecommendUser
import app.event.bus.EventBus
import app.modules.login.events.FollowUserEvent

/**
 * The users a find-friends page offers to follow, one checkable row each. A row's check is posted as a
 * FollowUserEvent; while the page waits for the server the rows can't be changed.
 */
open class FindUserAdapter(private val context: Context, private val data: ArrayList<Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var refreshing = false

    fun getData(): List<Any> = data

    fun getAllUsers(): List<RecommendUser> = data.filterIsInstance<RecommendUser>()

    fun getCheckedUsers(): ArrayList<RecommendUser> = ArrayList(getAllUsers().filter { it.checked })

    fun getUncheckedUsers(): ArrayList<RecommendUser> = ArrayList(getAllUsers().filter { !it.checked })

    fun addAll(users: List<RecommendUser>) {
        val start = data.size
        data.addAll(users)
        notifyItemRangeInserted(start, users.size)
    }

    fun reset() {
        data.clear()
        notifyDataSetChanged()
    }

    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
        notifyDataSetChanged()
    }

    /** Checks or unchecks the row at [position], or every row when it is -1. */
    fun setChecked(position: Int, checked: Boolean) {
        getAllUsers().filterIndexed { i, _ -> position == -1 || i == position }.forEach { it.checked = checked }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(RecUserItemView(context, ::onCheck)) {}

    /** A row was checked or unchecked. */
    protected open fun onCheck(user: RecommendUser, position: Int, checked: Boolean) =
        EventBus.post(FollowUserEvent(user, position, checked))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as RecUserItemView).apply {
            bind(data[position] as RecommendUser, position)
            isEnabled = !refreshing
        }
    }
}
