/*
 * Renders one voter row in the vote-sticker statistics list: it inflates the row, fills avatar,
 * name and optional description, and turns taps into `VoteUserClick` events. Those events are
 * pushed into a shared `BehaviorSubject` that callers subscribe to.
 */
package com.lorvodex.matrix.v2.videofeed.votestickerdialog.userList.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.entities.VoteUserModel
import com.lorvodex.redview.AvatarView
import com.lorvodex.redview.multiadapter.arch.itembinder.CVH
import io.reactivex.subjects.BehaviorSubject
import feed.notecard.base.ItemComponentBinder
import app.videofeed.model.VoteUserClick
import app.core.utils.view.clicks
import app.core.utils.view.visible

class VoteStickerStatisticsUserBinder : ItemComponentBinder<VoteUserModel>(null) {

    /**
     * The `BehaviorSubject` replays the most recent click to any new subscriber.
     */
    val voteClickSubject = BehaviorSubject.create<VoteUserClick>()

    class VoteUserViewHolder(view: View) : CVH(view) {
        val contentView = view.findViewById<View>(R.id.ll_content)
        val avatarView = view.findViewById<AvatarView>(R.id.vote_user_avatar)
        val nameView = view.findViewById<TextView>(R.id.vote_user_name)
        val descView = view.findViewById<TextView>(R.id.vote_user_desc)
    }

    override fun onBindViewHolder(holder: CVH, item: VoteUserModel, payloads: List<Any>) {
        super.onBindViewHolder(holder, item, payloads)
        // Only a full bind refills the row; a bind carrying payloads leaves the existing content
        // and click stream untouched.
        if (payloads.isEmpty()) {
            bindUser(holder, item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CVH {
        val view = inflater.inflate(R.layout.matrix_item_vote_sticker_statistics_vote_user, parent, false)
        return VoteUserViewHolder(view)
    }

    fun bindUser(cvh: CVH, model: VoteUserModel) {
        // This cast relies on every holder coming from `onCreateViewHolder` above.
        val holder = cvh as VoteUserViewHolder
        holder.avatarView.bindUser(holder.avatarView.createCircleInfo(model.image), "", "", null)
        holder.nameView.text = model.name
        holder.descView.text = model.desc
        // An empty description hides its view, so the row shows the name alone.
        holder.descView.visible(model.desc.isNotEmpty())
        // `adapterPosition` is read when the tap happens, so the event carries the row's position
        // at tap time, not at bind time.
        holder.contentView.clicks().map {
            VoteUserClick(holder.adapterPosition, model.id, model.name)
        }.subscribe(voteClickSubject)
    }
}
