/*
 * Opens the comment page for the bound note when the bottom comment bar is tapped or when the
 * input-comment stream emits, after hiding and cancelling feed guides and passing through
 * LoginGuard.runAfterLogin. onUpdateData supplies the note and a position getter, and both are
 * read at click time. The comment page's result callback tracks a comment exposure, asks the
 * repository to update the note with one more comment and pushes the resulting list and diff into
 * the adapter. The opening itself is tracked separately, right after the page is requested.
 */
package app.videofeed.comment

import android.os.Bundle
import app.feed.operate.VideoFeedRepository
import app.feed.track.CommentPageState
import app.feed.track.VideoFeedTrackUtils
import app.error.ErrorLogger
import app.core.matrix.base.utils.LoginGuard
import app.timely.stats.NoteStatsCache
import app.utils.rx.ViewClicks
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.matrix.minezo.NewNoteCommentActivity
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import io.reactivex.Observable
import lorvodex.lifecycle.LifecycleComponentController

class BottomCommentController : LifecycleComponentController<BottomCommentPresenter, BottomCommentController, BottomCommentRouter, NoteFeed>() {

    lateinit var repo: VideoFeedRepository
    lateinit var adapter: MultiTypeAdapter
    lateinit var activity: XhsActivity
    lateinit var guideManager: VideoFeedGuideManager

    lateinit var inputCommentObservable: Observable<Unit>

    lateinit var timelyRecInterfaceParamHelper: NoteStatsCache

    /**
     * Replaced on every onUpdateData; a click before the first bind uses an empty NoteFeed.
     */
    private var noteFeed = NoteFeed()
    /**
     * Evaluated lazily at each tracking call so the item's current position is reported; it
     * returns -1 until data is bound.
     */
    private var positionGetter: () -> Int = { -1 }
    /**
     * Set once on the first qualifying result and never reset in this class, so every later result
     * reports shouldExposure as false.
     */
    private var commentShowing = false

    override fun onUpdateData(positionGetter: () -> Int, data: NoteFeed, payload: Any?) {
        this.positionGetter = positionGetter
        this.noteFeed = data
    }

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)

        // The presenter's clicks and the input-comment stream below both lead to the same handler.
        ViewClicks.bind(presenter.clickObservable(), this) {
            commentClick()
        }

        ViewClicks.bind(inputCommentObservable, this) {
            commentClick()
        }
    }

    private fun commentClick() {
        // Guides are cleared before the page opens so that none overlays it.
        guideManager.hideGuides()
        guideManager.cancelPendingGuides()
        LoginGuard.runAfterLogin(activity, 3, {
            NewNoteCommentActivity.show(activity = activity, noteId = noteFeed.id, isShare = true, isEmotion = true, commentCount = noteFeed.commentsCount, callback = { result ->

                // Only the first comment made while no guide is showing counts as an exposure
                var shouldExposure = false
                if (!guideManager.isGuideShowing() && !commentShowing) {
                    // Flag and result are set together, so this branch runs once per controller.
                    commentShowing = true
                    shouldExposure = true
                }

                val data = repo.getVideoFeedData()
                VideoFeedTrackUtils.companion.trackCommentExpose(
                    positionGetter(),
                    data.source,
                    noteFeed.trackId,
                    noteFeed,
                    data.noteType,
                    shouldExposure,
                    CommentPageState(
                            result.id,
                            result.targetComment != null,
                            targetCommentId = result.targetCommentId,
                            rootCommentId = result.parentCommentId)
                )

                ViewClicks.bind(repo.updateNoteVideoTime(noteFeed.id, noteFeed.commentsCount + 1),
                    this,
                    { t ->
                        adapter.setItems(t.first)
                        // The request stores commentsCount + 1, so a note with 10 comments sends
                        // 11. On success, setItems runs before dispatchUpdatesTo so that the
                        // diff's position updates apply to the new list t.first.
                        t.second.dispatchUpdatesTo(adapter)
                    },
                    {
                        // On failure the error is only logged and the adapter keeps its old items.
                        ErrorLogger.e(it)
                    }
                )

                timelyRecInterfaceParamHelper.markBit2(noteFeed.id)
            })

            // Tracked as soon as the page is requested, without waiting for the callback.
            VideoFeedTrackUtils.companion.trackNoteOpen(
                positionGetter(),
                repo.getVideoFeedData().source,
                noteFeed.trackId,
                noteFeed,
                repo.getVideoFeedData().noteType
            )
        }) {

        }

    }
}
