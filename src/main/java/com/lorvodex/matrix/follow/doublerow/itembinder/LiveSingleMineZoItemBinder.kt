/*
 * Binds FollowLive items to rows inflated from matrix_single_live_item. The user's nickname goes
 * into liveUserName, and a tap anywhere on the row routes to the live's link through Routers.
 */
package com.lorvodex.matrix.follow.doublerow.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.matrix.R
import com.lorvodex.matrix.minezo.entities.FollowLive
import multiadapter.BaseItemBinder

/** A followed user's live row in a single-column note feed: their name and room; a tap opens the room. */
class LiveSingleMineZoItemBinder : BaseItemBinder<FollowLive, LiveSingleMineZoItemBinder.SingleLiveViewHolder>() {

    class SingleLiveViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.liveUserName)
    }

    /**
     * attachToRoot is false because the RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SingleLiveViewHolder =
        SingleLiveViewHolder(inflater.inflate(R.layout.matrix_single_live_item, parent, false))

    override fun onBindViewHolder(holder: SingleLiveViewHolder, item: FollowLive) {
        holder.name.text = item.user.nickname
        // The listener is replaced on each bind, so a recycled row opens the link of the item it
        // now shows, not the one it showed before.
        holder.itemView.setOnClickListener { Routers.build(item.live.liveLink).open(it.context) }
    }
}
