/*
 * Three streams drive the controller once onAttach subscribes. Each update stores the position
 * getter and note, then rebuilds the cards through the presenter. Each presenter action goes to
 * vote() for an option tap or to openStatistics() for the detail row. The statistics dialog
 * reports counts back through voteCountSubject, which rebinds that vote's card. noteFeed and
 * positionGetter are shared by all three paths, and a successful vote replaces noteFeed with the
 * server's copy.
 */
package app.videofeed.vote.sticker

import android.os.Bundle
import app.error.ErrorLogger
import app.feed.operate.VideoFeedRepository
import app.feed.track.VideoFeedTrackUtils
import app.framework.BaseController
import app.player.session.PlayerIdProvider
import app.utils.rx.ViewClicks
import app.videofeed.vote.action.VoteActionData
import com.lorvodex.entities.VoteStickerBean
import com.lorvodex.entities.VoteStickerDialogBean
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.v2.videofeed.votestickerdialog.VideoVoteStickerStatisticsDialog
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import videofeed.slide.state.SlideState

/**
 * The vote stickers of the video item's note: shows one card per vote, sends the viewer's vote on an option and
 * shows the new counts, and opens the vote's statistics sheet from the author's detail row.
 */
class VoteStickerController : BaseController<VoteStickerPresenter, VoteStickerController, VoteStickerRouter>() {

    /**
     * Each emission carries a position getter, the note and a payload, and the payload is ignored.
     * Like the other lateinit fields it must be set before onAttach, or reading it throws.
     */
    lateinit var updateObservable: Observable<Triple<() -> Int, NoteFeed, Any?>>
    lateinit var activity: XhsActivity
    lateinit var repo: VideoFeedRepository
    lateinit var videoNoteBehavior: BehaviorSubject<SlideState>
    lateinit var adapter: MultiTypeAdapter

    /** Counts the statistics sheet reports back, each with the vote they belong to. */
    private val voteCountSubject = PublishSubject.create<Pair<Int, VoteStickerBean>>()

    /**
     * Replaced on every update and after a successful vote, so the callbacks read whatever note is
     * current when they fire.
     */
    private var noteFeed = NoteFeed()
    /**
     * Until the first update arrives, tracking reports position -1.
     */
    private var positionGetter: () -> Int = { -1 }

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        ViewClicks.subscribe(updateObservable, this) { (position, note, _) ->
            positionGetter = position
            noteFeed = note
            showStickers(note)
        }
        ViewClicks.subscribe(presenter.getActionObservable(), this) { (vote, action) ->
            when (action.type) {
                // An ENTER_VOTE action without an option is dropped.
                VoteActionData.VoteActionType.ENTER_VOTE -> action.listener?.let { vote(vote, it, action.position) }
                VoteActionData.VoteActionType.VIEW_VOTE_STATISTICS -> openStatistics(vote)
            }
        }
        // The count is ignored. The vote is rebound against the current noteFeed, and a vote with
        // no card in stickerViews is skipped.
        ViewClicks.subscribe(voteCountSubject, this) { (_, vote) ->
            presenter.stickerViews[vote.voteId]?.let { presenter.bindStickerView(it, noteFeed, vote) }
        }
    }

    private fun showStickers(note: NoteFeed) {
        // Clearing first drops the previous note's cards, so a rebind does not stack them. A note
        // without video or stickers ends with no card shown.
        presenter.clearStickers()
        note.video?.voteStickers?.forEach { vote ->
            val view = presenter.getOrCreateStickerView(note, vote)
            presenter.bindStickerView(view, note, vote)
            presenter.showSticker(view)
        }
    }

    /** Sends the viewer's choice; the note as the server then has it replaces the feed's item and rebinds its card. */
    private fun vote(vote: VoteStickerBean, option: VoteActionData.VoteActionListener, optionIndex: Int) {
        // Tracking runs before the request, so the click is recorded even when the vote fails.
        VideoFeedTrackUtils.companion.trackStickerOptionClick(positionGetter(), noteFeed, repo.getVideoFeedData().source,
            noteFeed.trackId, noteFeed.id, PlayerIdProvider.getId(), vote.voteId, 0f, vote.voteTitle,
            STICKER_TYPE, optionIndex, option.optionId)
        ViewClicks.subscribeWithErrorHandler(repo.doVote(vote.voteId, option.optionId, noteFeed.id), this, { result ->
            adapter.setItems(result.first)
            result.second.dispatchUpdatesTo(adapter)
            // If the returned list no longer holds this note, noteFeed keeps the old note and no
            // card is rebound.
            val note = result.first.firstOrNull { it.id == noteFeed.id } ?: return@subscribeWithErrorHandler
            noteFeed = note
            // Only the voted sticker's card is rebound, with the server's copy of that vote.
            note.video?.voteStickers?.firstOrNull { it.voteId == vote.voteId }?.let { voted ->
                presenter.stickerViews[voted.voteId]?.let { presenter.bindStickerView(it, note, voted) }
            }
        }, { ErrorLogger.e(it) })
    }

    private fun openStatistics(vote: VoteStickerBean) {
        // When no option matches the viewer's choice, indexOfFirst gives -1 and coerceAtLeast
        // turns it into 0. For example, options [a, b] with the choice b give 1.
        val selected = vote.voteOptions.indexOfFirst { it.optionId == vote.voteOptionId }.coerceAtLeast(0)
        val trackData = VideoVoteStickerStatisticsDialog.VoteStickerDialogTrackBaseData(positionGetter(), noteFeed,
            repo.getVideoFeedData().source, noteFeed.trackId, noteFeed.id, PlayerIdProvider.getId(), vote.voteId,
            0f, vote.voteTitle, STICKER_TYPE)
        // The dialog gets voteCountSubject, so the counts it emits reach the subscription in
        // onAttach.
        VideoVoteStickerStatisticsDialog(activity, vote, VoteStickerDialogBean(positionGetter(), selected),
            voteCountSubject, trackData).show()
    }

    private companion object {
        /**
         * Sent both with the option-click tracking and in the statistics dialog's track data.
         */
        const val STICKER_TYPE = "vote"
    }
}
