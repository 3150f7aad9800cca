package app.videofeed.vote.action

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.lorvodex.matrix.R
import com.lorvodex.redview.multiadapter.KotlinViewHolder
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import multiadapter.BaseItemBinder

/**
 * The option rows of a vote sticker: each option's text and, once the viewer has voted (or owns the note), its
 * share of the votes. A tap on a row asks to vote for that option ([VoteActionType.ENTER_VOTE]) while the vote is
 * still open; the sticker's detail row asks for the statistics ([VoteActionType.VIEW_VOTE_STATISTICS]).
 */
class VoteActionData(private val isAuthor: Boolean) : BaseItemBinder<VoteActionData.VoteActionListener, KotlinViewHolder>() {

    enum class VoteActionType { ENTER_VOTE, VIEW_VOTE_STATISTICS }

    /** One action on the sticker: what, on which option (none for the statistics), at which row. */
    data class VoteActionItem(val type: VoteActionType, val listener: VoteActionListener?, val position: Int)

    /**
     * One option of a vote: its id and text, its votes and share of all votes (-1 while there are none), whether
     * it is the viewer's choice, whether the viewer has voted, and the vote's id.
     */
    data class VoteActionListener(
        val optionId: String,
        val optionDesc: String,
        val count: Int,
        val percent: Float,
        val selected: Boolean,
        val alreadyVote: Boolean,
        val voteId: String
    ) {
        val isVoted: Boolean
            get() = alreadyVote
    }

    private val actions = PublishSubject.create<VoteActionItem>()

    fun observeActions(): Observable<VoteActionItem> = actions

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KotlinViewHolder =
        KotlinViewHolder(inflater.inflate(R.layout.matrix_vote_sticker_option_item, parent, false))

    override fun onBindViewHolder(holder: KotlinViewHolder, item: VoteActionListener) {
        val text = holder.containerView.findViewById<TextView>(R.id.voteOptionText)
        val share = if (item.percent < 0f) 0 else Math.round(item.percent * 100f)
        text.text = if (item.isVoted || isAuthor) "${item.optionDesc}  $share%" else item.optionDesc
        text.isSelected = item.selected
        holder.containerView.setOnClickListener {
            if (VoteHideFilter<Unit>(item).test(Unit)) {
                actions.onNext(VoteEnterMapper<Unit, VoteActionItem>(item, holder).apply(Unit))
            }
        }
    }
}
