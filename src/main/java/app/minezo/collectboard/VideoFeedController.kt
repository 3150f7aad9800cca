package app.minezo.collectboard

import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import app.lib.framework.core.arch.Controller
import app.core.entities.NoteActionResult
import app.matrix.config.FeatureSwitch
import app.error.ErrorLogger
import app.lib.notes.entities.collect.CollectBoardInfo
import app.lib.matrix.entities.collect.CollectNoteInfo
import app.lib.notes.track.video.CommentTrackParams
import app.feed.track.VideoFeedTrackUtils
import app.minezo.noteclick.PlayerEvent2
import app.core.utils.rx.subscribeWithProvider
import app.widgets.toast.ToastUtils
import com.uber.autodispose.AutoDispose
import com.lorvodex.entities.CommentBean
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.matrix.R
import com.lorvodex.matrix.minezo.NewNoteCommentActivity
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.minezo.widgets.CollectSuccessTipView
import com.lorvodex.matrix.minezo.widgets.CollectToBoardPopWindow
import io.reactivex.subjects.BehaviorSubject

class VideoFeedController : Controller() {

    lateinit var activity: XhsActivity
    lateinit var repo: VideoFeedRepo
    lateinit var guideManager: VideoFeedGuideManager
    lateinit var collectNoteInfo: CollectNoteInfo
    lateinit var collectSuccessTipActions: CollectSuccessTipActions
    lateinit var pageIntent: VideoFeedPageIntent
    /**
     * BehaviorSubject replays the latest (feed, position) pair to any subscriber that joins later.
     */
    val showFollowGuideByEngageObserver = BehaviorSubject.create<Pair<NoteFeed, Int>>()
    private var hasSentComment = false

    fun collectNoteByBoard(feed: NoteFeed, position: Int) {
        CollectToBoardAction(feed, position).invoke()
    }

    fun commentNote(feed: NoteFeed, position: Int) {
        CommentAction(feed, position).invoke()
    }

    /**
     * setItems must run before dispatchUpdatesTo so the adapter already holds the new list when
     * the diff's insert, remove and change callbacks fire.
     */
    private fun updateData(data: Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult>) {
        val adapter = (presenter as VideoFeedPresenter).adapter
        adapter.setItems(data.first)
        data.second.dispatchUpdatesTo(adapter)
    }

    /**开始评论动作*/
    private inner class CommentAction(private val feed: NoteFeed, private val position: Int) : () -> Unit {
        override fun invoke() {
            NewNoteCommentActivity.show(activity, feed.id, true, true, feed.commentsCount) { comment: CommentBean ->
                // Only the first comment sent from this page is flagged in tracking
                val isFirstComment = if (!pageIntent.hasCommented() && !hasSentComment) {
                    hasSentComment = true
                    true
                } else {
                    false
                }
                VideoFeedTrackUtils.trackCommentSend(
                    position,
                    repo.getTrackInfo().getSource(),
                    feed.trackId,
                    feed,
                    repo.getTrackInfo().getSourceNoteId(),
                    isFirstComment,
                    CommentTrackParams(
                        commentId = comment.id,
                        isReply = comment.targetComment != null,
                        parentCommentId = comment.parentCommentId,
                        rootCommentId = comment.parentCommentId
                    )
                )
                // The new count is the captured feed's count plus one, for example 12 becomes 13.
                // The subscription is disposed with this controller.
                repo.updateCommentCount(feed.id, feed.commentsCount + 1)
                    .`as`(AutoDispose.autoDisposable(this@VideoFeedController))
                    .subscribe(this@VideoFeedController::updateData, ErrorLogger::e)
            }
            // This is tracked as soon as the comment page is opened, whether or not a comment is
            // ever sent. The send callback above runs later.
            VideoFeedTrackUtils.trackCommentClick(
                position,
                repo.getTrackInfo().getSource(),
                feed.trackId,
                feed,
                repo.getTrackInfo().getSourceNoteId()
            )
        }
    }

    /**开始收藏动作*/
    private inner class CollectToBoardAction(private val feed: NoteFeed, private val position: Int) : () -> Unit {
        override fun invoke() {
            guideManager.onCollectStart()
            val noteInfo = CollectNoteInfo(
                noteId = feed.id,
                noteImage = feed.imageList.getOrNull(0)?.realUrl ?: "",
                position = position,
                noteFeed = feed
            )
            if (FeatureSwitch.isQuickCollectEnabled()) {
                // Collect directly instead of opening the board window
                collectNoteInfo.apply {
                    noteId = noteInfo.noteId
                    noteImage = noteInfo.noteImage
                }
                repo.collectNote(collectNoteInfo.noteId, null)
                    .subscribeWithProvider(this@VideoFeedController, CollectSuccessAction(), CollectErrorAction())
                // Returning here skips the board window, so CollectBoardDismissListener never runs
                // and guideManager.onCollectWindowDismiss() is not called on this path.
                return
            }
            CollectToBoardPopWindow.show(activity, activity.findViewById<FrameLayout>(R.id.main_content), noteInfo).apply {
                this.setOnDismissListener(CollectBoardDismissListener())
                this.setCollectCallback(CollectBoardCallback())
            }
        }

        private inner class CollectBoardDismissListener : CollectToBoardPopWindow.OnDismissListener {
            override fun onDismiss() {
                guideManager.onCollectWindowDismiss()
            }
        }

        private inner class CollectSuccessAction : (NoteActionResult) -> Unit {
            override fun invoke(action: NoteActionResult) {
                // If no feed exists at this position any more, nothing is updated, shown or
                // tracked.
                repo.getNoteFeed(position)?.run {
                    //更新bean状态
                    isCollected = true
                    collectedCount += 1
                    val adapter = (presenter as VideoFeedPresenter).adapter
                    adapter.setItems(repo.getNoteList())
                    // The COLLECT payload lets the bound item apply a partial update instead of a
                    // full rebind.
                    adapter.notifyItemChanged(position, PlayerEvent2.COLLECT)
                    // This tip receives collectSuccessTipActions, while the board-window path
                    // builds its tip with only the board info.
                    val collectSuccessTipView = CollectSuccessTipView(activity, CollectBoardInfo(noteImage = collectNoteInfo.noteImage), collectSuccessTipActions)
                    collectSuccessTipView.show()
                    showFollowGuideByEngageObserver.onNext(Pair(feed, position))
                    VideoFeedTrackUtils.trackCollect(
                        true,
                        feed,
                        feed.trackId,
                        position,
                        repo.getTrackInfo().getSource(),
                        repo.getTrackInfo().getSourceNoteId(),
                        pageIntent.getSourceChannel()
                    )
                }
            }
        }

        private inner class CollectErrorAction : (Throwable) -> Unit {
            override fun invoke(throwable: Throwable) {
                collectNoteError(throwable)
            }

            private fun collectNoteError(th: Throwable) {
                ToastUtils.show(activity.getString(R.string.matrix_collect_failed))
            }
        }

        private inner class CollectBoardCallback : CollectToBoardPopWindow.CollectCallback {
            override fun onCollectFailed() {
                ToastUtils.show(activity.getString(R.string.matrix_collect_failed))
            }

            override fun onCollectSuccess(collectBoardInfo: CollectBoardInfo) {
                repo.getNoteFeed(position)?.run {
                    //更新bean状态
                    isCollected = true
                    collectedCount += 1
                    val adapter = (presenter as VideoFeedPresenter).adapter
                    adapter.setItems(repo.getNoteList())
                    adapter.notifyItemChanged(position, PlayerEvent2.COLLECT)
                    // The board info comes from the window's callback rather than from
                    // collectNoteInfo.
                    val collectSuccessTipView = CollectSuccessTipView(activity, collectBoardInfo)
                    collectSuccessTipView.show()
                    showFollowGuideByEngageObserver.onNext(Pair(feed, position))

                    VideoFeedTrackUtils.trackCollect(
                        true,
                        feed,
                        feed.trackId,
                        position,
                        repo.getTrackInfo().getSource(),
                        repo.getTrackInfo().getSourceNoteId(),
                        pageIntent.getSourceChannel())
                }
            }
        }
    }
}
