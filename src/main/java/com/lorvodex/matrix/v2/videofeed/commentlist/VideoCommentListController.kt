/*
 * Shows the comment list of a video feed item and reacts to its clicks, replies, likes and
 * deletions. Each repository call returns a Triple of new items, a DiffUtil result and an Int. The
 * Rx subscription on the main thread passes that Triple to refreshList or applyDiffResult, which
 * swap the adapter items and dispatch the diff. The text typed and the @-mentions picked are kept
 * in R10CommentActivity's shared maps, keyed by targetNoteId or else the note id. Comment count
 * changes are pushed through commentCountCallBackSubject as the note position plus true for an
 * added comment or false for a deleted one.
 */
package com.lorvodex.matrix.v2.videofeed.commentlist

import android.app.Activity
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.lorvodex.account.guard.ActionGuard
import app.account.bind.BindPhoneType
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.entities.AtUserInfo
import com.lorvodex.entities.CommentBean
import app.framework.BaseController
import app.comment.list.VideoCommentListPresenter
import app.comment.list.VideoCommentListRouter
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.foundation.framework.v2.result.ActivityResultData
import com.lorvodex.matrix.R
import app.error.ErrorLogger as MatrixLog
import app.core.matrix.base.utils.LoginGuard
import app.dialog.CommentMenuDialog
import com.lorvodex.matrix.comment.model.entities.CommentInfo
import app.notes.matrix.comment.repo.model.CommentModel
import com.lorvodex.matrix.comment.track.CommentEventLogger
import com.lorvodex.matrix.comment.track.LikeAction
import app.notes.matrix.notedetail.r10.entities.CommentListItem
import com.lorvodex.matrix.notedetail.comment.entities.EmptyItem
import app.notes.matrix.notedetail.r10.entities.FooterItem
import app.notes.matrix.notedetail.r10.entities.SubCommentFoldItem
import app.notes.matrix.notedetail.r10.entities.SubCommentItem
import com.lorvodex.matrix.notedetail.comment.event.CommentAddedEvent
import com.lorvodex.matrix.notedetail.comment.menu.CommentMenuStyler
import com.lorvodex.matrix.notedetail.r10.view.R10CommentActivity
import com.lorvodex.matrix.v2.notedetail.action.CommentLikeClick
import com.lorvodex.matrix.v2.notedetail.action.CommentUserClick
import com.lorvodex.matrix.v2.notedetail.action.ParentCommentClick
import com.lorvodex.matrix.v2.notedetail.action.SubCommentLoadMoreClick
import com.lorvodex.matrix.v2.notedetail.itembinder.empty.EmptyBinder
import com.lorvodex.matrix.v2.notedetail.itembinder.loadmore.LoadMoreBinder
import com.lorvodex.matrix.v2.notedetail.itembinder.parentcomment.ParentCommentBinder
import com.lorvodex.matrix.v2.notedetail.itembinder.subcomment.SubCommentBinder
import com.lorvodex.matrix.v2.notedetail.itembinder.subcommentloadmore.SubCommentLoadMoreBinder
import app.notes.feed.CommentListManager
import app.feed.track.CommentPageState
import com.lorvodex.matrix.comment.track.CommentEventLogger as VideoFeedTrackUtils
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import app.text.span.tag.SpanTextParser
import app.richtext.tag.EmojiHandler
import com.lorvodex.skynet.utils.ServerError
import app.theme.ActivityLifecycle.LifecycleEvent
import lib.common.utils.event.AppEventBus
import app.core.utils.rx.LifecycleConsumer
import app.core.utils.view.hide
import com.lorvodex.utils.ext.observe
import com.lorvodex.utils.ext.observeAction
import com.lorvodex.utils.ext.observeWithError
import app.core.utils.view.show
import app.widgets.toast.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.net.UnknownHostException

/**
 * Lives from onAttach to onDetach, and every subscription it makes is tied to that span through
 * AutoDispose or the observe helpers, which take this controller as their scope.
 */
class VideoCommentListController : BaseController<VideoCommentListPresenter, VideoCommentListController, VideoCommentListRouter>() {
    companion object {
        /**
         * Request codes that handleActivityResult uses to tell the comment input screen's result
         * apart from the user picker's result.
         */
        const val COMMENT_LIST_ACTIVITY_REQUEST_CODE = 4321
        const val USER_AT_REQUEST_CODE = 1002
        private const val FANS_CLUB_RULE_URL = "https://www.community.example/crown/account/big_fans/rules"
    }

    /**
     * Holds the paging and highlight state: noMoreData and guideInfo are read here, and each of
     * its load or update calls emits a whole new list together with its diff.
     */
    lateinit var repository: CommentListManager
    lateinit var adapter: MultiTypeAdapter
    lateinit var activity: XhsActivity
    /**
     * Set only through setKeyboardState, which copies repository.noMoreData into it, so a true
     * value stops the scroll listener from asking for more pages.
     */
    private var keyboardShowing = false
    /**
     * Guards against starting a second page request while one is running; it is set when the
     * scroll listener fires and cleared when the request succeeds or fails.
     */
    private var requestingMore = false
    lateinit var commentInfo: CommentInfo
    /**
     * Each emission carries the note position and whether the count went up (true) or down
     * (false).
     */
    lateinit var commentCountCallBackSubject: PublishSubject<Pair<Int, Boolean>>
    /**
     * Gets a fresh AtUserInfo each time the input has to be restored; an empty userid means
     * restore only, and a filled one also inserts an @-mention.
     */
    lateinit var videoCommentListTextInputCallBackSubject: PublishSubject<AtUserInfo>
    /**
     * The comment id being replied to, or null for a reply to the note itself; it also serves as
     * the first-choice key into the shared input and @-user caches.
     */
    private var targetNoteId: String? = null
    /**
     * Set in onAttach and reused both by the pause listener and by onDetach, so each reported
     * duration is counted from attach.
     */
    private var pageStartTime: Long = 0
    lateinit var videoFeedGuideManager: VideoFeedGuideManager

    /**
     * Held in a field so the result stream registered on the activity stays referenced while the
     * controller is attached.
     */
    private var activityResultSubject: Observable<ActivityResultData>? = null

    lateinit var parentCommentBinder: ParentCommentBinder
    lateinit var subCommentBinder: SubCommentBinder
    lateinit var subCommentLoadMoreBinder: SubCommentLoadMoreBinder
    lateinit var loadMoreBinder: LoadMoreBinder
    lateinit var emptyBinder: EmptyBinder

    /**
     * Sets up loading, impression tracking and time-on-page tracking, then starts listening for
     * results from screens this controller opens.
     */
    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        // Comes first because loadComments also registers the binders and attaches the adapter
        // before the first page arrives.
        loadComments()
        presenter.startImpressionTracking()

        CommentEventLogger.commentTrack(false, commentInfo.instanceId)
        pageStartTime = System.currentTimeMillis()
        activity.lifecycle().`as`(AutoDispose.autoDisposable(this)).subscribe(LifecycleConsumer {
            if (it == LifecycleEvent.ON_PAUSE) {
                // The Long difference is cut to an Int, so a very long span can wrap to a negative
                // value, and the check below then drops that sample instead of logging it.
                val spendTime = (System.currentTimeMillis() - pageStartTime).toInt()
                if (spendTime >= 0) {
                    CommentEventLogger.commentTrackDuration(spendTime, false,
                        commentInfo.instanceId,
                        commentInfo.noteSource,
                        commentInfo.noteId)
                }
            }
        })

        activityResultSubject = activity.registerOnActivityResult()
        // Each result is routed by its request code; see handleActivityResult.
        activityResultSubject?.observe(this) { handleActivityResult(it) }
    }

    /**
     * Logs the time on page once more on detach, counted from the same pageStartTime as the
     * ON_PAUSE entry, so a session that paused before detaching reports two durations.
     */
    override fun onDetach() {
        super.onDetach()
        presenter.stopImpressionTracking()
        val spendTime = (System.currentTimeMillis() - pageStartTime).toInt()
        if (spendTime >= 0) {
            CommentEventLogger.commentTrackDuration(spendTime, false,
                commentInfo.instanceId,
                commentInfo.noteSource,
                commentInfo.noteId)
        }
    }

    /**
     * Binds each item class to its binder so the adapter can render the mixed list that the
     * repository emits.
     */
    private fun initRecyclerView() {
        adapter.register(CommentListItem::class.java, parentCommentBinder)
        adapter.register(SubCommentItem::class.java, subCommentBinder)
        adapter.register(SubCommentFoldItem::class.java, subCommentLoadMoreBinder)
        adapter.register(FooterItem::class.java, loadMoreBinder)
        adapter.register(EmptyItem::class.java, emptyBinder)

        presenter.recyclerView.run {
            adapter = this@VideoCommentListController.adapter
            layoutManager = LinearLayoutManager(activity)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                    // Load the next page once the list can no longer scroll down
                    if (!keyboardShowing && !requestingMore && !this@run.canScrollVertically(1)) {
                        // Set before the call so that further scroll callbacks during the request
                        // do not send duplicates.
                        requestingMore = true
                        loadMoreComment()
                    }
                }
            })
        }
    }

    /**
     * Connects every click stream from the binders to its handler; the parent and sub-comment
     * binders share the like, author and content handlers.
     */
    private fun bindBinderEvents() {
        loadMoreBinder.clicksThis().observeAction(this, ::loadMoreComment)
        subCommentLoadMoreBinder.clicksThis().observe(this, ::onSubCommentLoadMoreClick)
        parentCommentBinder.likeThis().observe(this, ::likeOrDisLikeComment)
        parentCommentBinder.authorThis().observe(this, ::onCommentUserClick)
        parentCommentBinder.clicksThis().observe(this, ::onCommentContentClick)
        // Both the parent and the sub-comment binder open the same fixed rules page.
        parentCommentBinder.fansClubRulesClicks().observe(this) { Routers.build(FANS_CLUB_RULE_URL).open(activity) }

        subCommentBinder.likeThis().observe(this, ::likeOrDisLikeComment)
        subCommentBinder.authorThis().observe(this, ::onCommentUserClick)
        subCommentBinder.clicksThis().observe(this, ::onCommentContentClick)
        subCommentBinder.fansClubRulesClicks().observe(this) { Routers.build(FANS_CLUB_RULE_URL).open(activity) }
    }

    /**
     * Must run only once per attach, since each call registers the binders again and adds another
     * scroll listener.
     */
    private fun loadComments() {
        initRecyclerView()
        bindBinderEvents()
        // Loads the first page, centred on topCommentId when the comment info asks for a
        // highlight.
        repository.loadCommentPage(commentInfo.noteSource, commentInfo.topCommentId, commentInfo.isNeedHighLight)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    // Also clears requestingMore through the default argument.
                    setKeyboardState(repository.noMoreData)
                    applyDiffResult(it)
                    if (commentInfo.isNeedHighLight) {
                        // Reset before scheduling, so the delayed highlight request runs only
                        // after this first load.
                        commentInfo.isNeedHighLight = false
                        scheduleHighlightClear()
                    }
                }, MatrixLog::logError)

        presenter.commentTrackSubject.observe(this) {
            // Schedules the guide tip only when the reported scrollState is 0, but tracks every
            // state change.
            if (it.scrollState == 0) {
                showGuideTip()
            }
            VideoFeedTrackUtils.trackComment(commentInfo.noteSource, commentInfo.noteId,
                    commentInfo.noteType ?: "", commentInfo.noteUserId, commentInfo.notePosition,
                    commentInfo.instanceId ?: "", it)
        }

        // Each of these handlers is skipped when mirrorKeyboard is null.
        presenter.mirrorKeyboard?.onShowCommentKeyboardSubject?.observe(this) {
            openCommentInput(it.first, it.second, presenter.commentText)
        }
        presenter.mirrorKeyboard?.onSendClickSubject?.observe(this) { sendComment() }
        presenter.mirrorKeyboard?.onAtClickSubject?.observe(this) {
            Routers.build("xhsdiscover://choose_list").withInt("page",1).open(activity, USER_AT_REQUEST_CODE)
        }

        presenter.strongGuideClicks.observe(this) {
            // Opens the input with no target and fills it with the guide's suggested text, or with
            // nothing if guideInfo or its text is missing.
            openCommentInput("", "", repository.guideInfo?.input?.text.orEmpty())
            presenter.strongGuideView?.hide()
        }

        // Restores the cached text for the current target and, when a user was picked, caches that
        // user and inserts the mention; for the nickname "ana" the inserted text is "@ana ".
        videoCommentListTextInputCallBackSubject.observe(this) {
            presenter.mirrorKeyboard.setTargetUserInfoAndUpdateKeyboard(getInputText(), targetNoteId, "", commentInfo.notePosition)
            if (it.userid.isNotEmpty()) {
                val atStr = String.format("@%s ", it.nickname)
                cacheAtUserInfo(it)
                presenter.mirrorKeyboard.onCommentAtSomeoneThis(atStr, '@')
            }
        }
    }

    /**
     * The check runs when the 5-second delay ends, not when the tip is scheduled, so a guide shown
     * in the meantime stops the tip.
     */
    private fun showGuideTip() {
        val guideManager = videoFeedGuideManager
        presenter.strongGuideView?.postDelayed({
            if (!guideManager.isStrongCommentGuideShown()) {
                presenter.strongGuideView?.show()
            }
        }, 5000)
    }

    /**
     * Gets the next page. Success resets requestingMore through setKeyboardState and failure
     * resets it directly, so the scroll listener can try again in either case.
     */
    private fun loadMoreComment() {
        repository.loadTopComments(commentInfo.noteSource, commentInfo.topCommentId)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    setKeyboardState(repository.noMoreData)
                    refreshList(it)
                }, {
                    requestingMore = false
                    MatrixLog.logError(it)
                })
    }

    private fun scrollToTop() {
        presenter.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * The posting block is given to ActionGuard with BindPhoneType.COMMENT and is started through
     * check. Inside the block, an empty note id or empty text makes it do nothing.
     */
    private fun sendComment() {
        val loginGuard = ActionGuard({
            val content = presenter.commentText
            if (!TextUtils.isEmpty(commentInfo.noteId)) {
                if (!TextUtils.isEmpty(content)) {
                    // The cached @-users for the current key are sent as JSON alongside the text.
                    val idsJson = Gson().toJson(getAtUserList())
                    CommentEventLogger.commentEdited(commentInfo.noteId, commentInfo.noteType,
                            commentInfo.noteUserId, true, commentInfo.instanceId)
                    // The last argument is true only when the note had no comments before this
                    // one.
                    CommentModel.add(content, commentInfo.noteId, targetNoteId, idsJson, "", commentInfo.commentCount == 0L)
                            .observeOn(AndroidSchedulers.mainThread())
                            .`as`(AutoDispose.autoDisposable(this))
                            .subscribe({
                                if (it != null) {
                                    ToastUtils.show(it.toast)
                                    // Resets the keyboard to empty text and no target once the
                                    // server accepts the comment.
                                    presenter.mirrorKeyboard.setTargetUserInfoAndUpdateKeyboard(SpannableStringBuilder(),
                                            "",
                                            "",
                                            commentInfo.notePosition)
                                    // Runs while targetNoteId still holds the reply target, so it
                                    // clears the same cache key that getAtUserList read.
                                    clearAtUserCache()
                                    syncAddedComment(it.commentBean)
                                    commentInfo.run {
                                        CommentEventLogger.commentSent(noteId, trackId, noteType,
                                                noteUserId, noteSource ?: "", notePosition, it.commentBean.id, it.commentBean.targetCommentId,
                                                it.commentBean.parentCommentId, false, instanceId)
                                    }
                                    // Tells other listeners about the new comment after the local
                                    // list and count have been updated.
                                    AppEventBus.post(CommentAddedEvent(commentInfo.noteId, it.commentBean))
                                }
                            }, {
                                handleCommentError(it)
                            })
                }
            }
        }, BindPhoneType.COMMENT) { }
        // Nothing is posted unless this check lets the block run.
        loginGuard.check(activity)
    }

    /**
     * Builds a menu that depends on ownership, with the comment itself shown as the title, and
     * hands the click handling to CommentMenuClickListener.
     */
    private fun showCommentMenu(position: Int, commentBean: CommentBean, isNoteOwner: Boolean, isCommentOwner: Boolean) {
        val replay = activity.getString(R.string.matrix_common_btn_rep)
        val del = activity.getString(R.string.matrix_common_btn_del)
        val copy = activity.getString(R.string.matrix_common_copy)
        val report = activity.getString(R.string.matrix_common_btn_report)

        // Order of cases matters: a user who owns both the comment and the note gets the comment
        // owner's menu, with delete and no report.
        val menuList = when {
            isCommentOwner -> arrayOf(replay, copy, del)
            isNoteOwner -> arrayOf(replay, copy, report, del)
            else -> arrayOf(replay, copy, report)
        }

        val builder = CommentMenuDialog(activity, menuList, null)
        val titleName: String
        if (isCommentOwner) {
            titleName = activity.getString(R.string.matrix_your_comment)
        } else {
            // Other users' comments are titled with the author's nickname followed by a full-width
            // colon.
            titleName = commentBean.user.nickname + "："
        }
        val spannableBuilder = SpannableStringBuilder(titleName)
        spannableBuilder.append(commentBean.richContent)

        val spanParser = SpanTextParser(builder.context, false)
        spanParser.addHandler(EmojiHandler(builder.context, true))
        // Runs the title through the emoji handler so emoji tags show as images instead of raw
        // text.
        val spannableContent = SpannableStringBuilder(spanParser.parse(builder.context, spannableBuilder.toString()))

        builder.isTitleShow(true)
        builder.setTitle(spannableContent)
        builder.setTitleSize(13f).setTitleNumberOfLines(10).layoutAnimation(null)
        CommentMenuStyler.render(builder)
        // The label strings are passed along so the listener can match the tapped item to an
        // action.
        builder.setItemClickListener(CommentMenuClickListener(builder, this, isNoteOwner, commentBean, menuList, replay, position, copy, report, del))
        builder.show()
    }

    /**
     * Appends the user to a new copy of the list cached for the current key, so each pick for the
     * same target adds one more entry; a blank key caches nothing.
     */
    private fun cacheAtUserInfo(atUserInfo: AtUserInfo) {
        val cacheNoteId = targetNoteId ?: commentInfo.noteId
        if (!cacheNoteId.isBlank()) {
            val tmpList = ArrayList<AtUserInfo>()
            val cachedValue = R10CommentActivity.atUserList.get(cacheNoteId) ?: emptyList()
            tmpList.addAll(cachedValue)
            tmpList.add(atUserInfo)
            R10CommentActivity.atUserList[cacheNoteId] = tmpList
        }
    }

    /**
     * Adds the new comment to the local list, then updates the count and notifies listeners only
     * after the repository emits.
     */
    private fun syncAddedComment(commentBean: CommentBean) {
        repository.addComment(commentBean)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                refreshList(it)
                // Only a top-level comment, one with no target comment, scrolls the list back to
                // the top.
                if (commentBean.targetComment == null) {
                    scrollToTop()
                }
                commentInfo.commentCount++
                commentCountCallBackSubject.onNext(Pair(commentInfo.notePosition, true))
            }, MatrixLog::logError)
    }

    /**
     * Scrolls to the tapped comment and opens a reply to it, wrapped in LoginGuard.runAfterLogin.
     */
    internal fun jumpToComment(commentBean: CommentBean, position: Int) {
        val recyclerView = presenter.recyclerView
        LoginGuard.runAfterLogin(activity, 3, {
            recyclerView.smoothScrollToPosition(position)
            // The comment id becomes the reply target, and the author's nickname goes in the
            // second argument.
            openCommentInput(commentBean.id, commentBean.user.nickname)
        })
    }

    private fun loadMoreSubComments(noteId: String, targetNoteId: String, page: Int, commentId: String) {
        repository.loadMoreSubComments(noteId, targetNoteId, page, commentId)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    refreshList(it)
                }, MatrixLog::logError)
    }

    /**
     * An empty targetId stores null, so the caches fall back to keying on the note id.
     */
    private fun openCommentInput(targetId: String, rootCommentId: String, rootId: String = "") {
        targetNoteId = if (targetId.isEmpty()) null else targetId
        R10CommentActivity.openCommentInput(activity,
            commentInfo.noteId,
            commentInfo.commentCount,
            targetNoteId,
            rootCommentId,
            rootId,
            COMMENT_LIST_ACTIVITY_REQUEST_CODE) {
                // A null result means no comment came back, so only the edit event is logged;
                // otherwise the comment is added locally and the send event is logged.
                if (it == null) {
                    CommentEventLogger.commentEdited(commentInfo.noteId, commentInfo.noteType,
                            commentInfo.noteUserId, true, commentInfo.instanceId)
                } else {
                    syncAddedComment(it)
                    commentInfo.run {
                        CommentEventLogger.commentSent(noteId, trackId, noteType,
                                noteUserId, noteSource ?: "", notePosition, it.id, it.targetCommentId,
                                it.parentCommentId, false, instanceId)
                    }
                }
            }
    }

    /**
     * Only two server error codes and a failed host lookup get a toast; any other error is dropped
     * without a message.
     */
    private fun handleCommentError(error: Throwable) {
        if (error is ServerError && error.errorCode == -9119) {
            ToastUtils.show(activity.getString(R.string.matrix_only_friends_can_comment))
        } else if (error is ServerError && error.errorCode == -9106) {
            ToastUtils.show(activity.getString(R.string.matrix_the_note_is_delete))
        } else if (error is UnknownHostException) {
            ToastUtils.show(activity.getString(R.string.matrix_seems_no_network))
        }
    }

    /**
     * The keyboard flag takes whatever is passed in, and requestingMore is cleared unless the
     * caller says otherwise.
     */
    private fun setKeyboardState(isShow: Boolean, isRequestingMore: Boolean = false) {
        keyboardShowing = isShow
        requestingMore = isRequestingMore
    }

    /**
     * Sends the like or unlike for the tapped position and comment, then refreshes the list and
     * logs the action.
     */
    private fun likeOrDisLikeComment(likeComment: CommentLikeClick) {
        repository.updateCommentLike(likeComment.position, likeComment.commentBean.id,
                likeComment.commentBean.liked)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    refreshList(it)
                    // Reads liked after the update has finished: false is logged as LIKE_API and
                    // true as UNLIKE_API.
                    val likeAction = if (!likeComment.commentBean.liked) LikeAction.LIKE_API else LikeAction.UNLIKE_API
                    commentInfo.run {
                        CommentEventLogger.commentLiked(likeAction, noteType, noteUserId,
                                noteId, likeComment.commentBean.id, likeComment.commentBean.targetCommentId,
                                likeComment.commentBean.parentCommentId, false, likeComment.position, false,
                                instanceId, noteSource)
                    }
                }, MatrixLog::logError)
    }

    /**
     * Opens the tapped user's page and logs the avatar click with the list position.
     */
    private fun onCommentUserClick(userClick: CommentUserClick) {
        Routers.build("xhsdiscover://other_user_page")
                .withString("uid", userClick.userId)
                .withString("nickname", userClick.nickName)
                .open(activity)
        CommentEventLogger.clickUserAvatar("video", commentInfo.noteUserId, commentInfo.noteId,
                userClick.position, commentInfo.instanceId)
    }

    /**
     * Not pinned and not own opens a reply. Exactly one of pinned or own opens the menu. Pinned
     * and own together match neither case, so the tap does nothing.
     */
    private fun onCommentContentClick(commentClick: ParentCommentClick) {
        when {
            !commentClick.isStick && !commentClick.isCommentOwner -> jumpToComment(commentClick.commentBean, commentClick.position)
            commentClick.isStick != commentClick.isCommentOwner -> showCommentMenu(commentClick.position, commentClick.commentBean, commentClick.isNoteOwner, commentClick.isCommentOwner)
        }
    }

    /**
     * Shows the empty state when the list is empty and hides it otherwise, then swaps in the new
     * items and dispatches the diff.
     */
    private fun refreshList(result: Triple<List<Any>, DiffUtil.DiffResult, Int>) {
        if (result.first.isEmpty()) {
            presenter.emptyView?.let {
                it.setContentText("还没有评论哦~", R.drawable.matrix_ic_comment_empty_view)
                it.show()
            }
            // An empty list also opens the input automatically, and it does so on every refresh
            // that comes back empty.
            openCommentInput("", "")
        } else {
            presenter.emptyView?.hide()
        }
        adapter.items = result.first
        result.second.dispatchUpdatesTo(adapter)
    }

    /**
     * The count goes down and listeners are notified only after the repository emits the list
     * without the deleted comment.
     */
    internal fun deleteComment(comment: CommentBean) {
        repository.deleteComment(comment)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                refreshList(it)
                commentInfo.commentCount--
                commentCountCallBackSubject.onNext(Pair(commentInfo.notePosition, false))
            }, MatrixLog::logError)
    }

    /**
     * Loads the next sub-comment page with the filter id from the comment info and logs the click.
     */
    private fun onSubCommentLoadMoreClick(loadMoreClick: SubCommentLoadMoreClick) {
        loadMoreSubComments(loadMoreClick.noteId, loadMoreClick.targetNoteId, loadMoreClick.page,
                commentInfo.filterSubCommentId)
        commentInfo.run {
            VideoFeedTrackUtils.trackSubCommentLoadMore(noteSource, noteId, noteType ?: "",
                    noteUserId, notePosition, instanceId ?: "",
                    CommentPageState(loadMoreClick.targetNoteId, false, adapter.items.indexOf(
                            adapter.items.find { it is CommentListItem && it.comment.id == loadMoreClick.targetNoteId })))
        }
    }

    /**
     * Reads the @-users cached under the current key, with an empty list for a blank key or no
     * entry.
     */
    private fun getAtUserList(): List<AtUserInfo> {
        val cacheNoteId = targetNoteId ?: commentInfo.noteId
        return if (!cacheNoteId.isBlank()) {
            R10CommentActivity.atUserList[cacheNoteId] ?: emptyList()
        } else {
            emptyList()
        }
    }

    /**
     * Gives the cached input text for the current key, or a new empty builder when there is none.
     */
    private fun getInputText(): SpannableStringBuilder {
        val cacheNoteId = targetNoteId ?: commentInfo.noteId
        return if (!cacheNoteId.isBlank()) {
            R10CommentActivity.cacheCommentInputText[cacheNoteId] ?: SpannableStringBuilder()
        } else {
            SpannableStringBuilder()
        }
    }

    /**
     * A successful return from the comment input emits an empty AtUserInfo, which only restores
     * the keyboard. A picker result with code 801 emits the picked user, but only when both the
     * name and the id are present.
     */
    private fun handleActivityResult(result: ActivityResultData) {
        when (result.requestCode) {
            COMMENT_LIST_ACTIVITY_REQUEST_CODE -> {
                when (result.resultCode) {
                    Activity.RESULT_OK ->
                        videoCommentListTextInputCallBackSubject.onNext(AtUserInfo("", ""))
                }
            }
            USER_AT_REQUEST_CODE -> {
                when (result.resultCode) {
                    801 -> {
                        result.data?.let {
                            val username = it.getStringExtra("refer-name")
                            val userid = it.getStringExtra("refer-id")
                            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(userid)) {
                                videoCommentListTextInputCallBackSubject.onNext(AtUserInfo(username ?: "", userid ?: ""))
                            }
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Drops both the cached text and the @-users for the current key; a blank key leaves the
     * caches untouched.
     */
    private fun clearAtUserCache() {
        val cacheNoteId = targetNoteId ?: commentInfo.noteId
        if (!cacheNoteId.isBlank()) {
            R10CommentActivity.cacheCommentInputText.remove(cacheNoteId)
            R10CommentActivity.atUserList.remove(cacheNoteId)
        }
    }

    /**
     * After 3 seconds, asks the repository again using topCommentId and shows the list that comes
     * back.
     */
    private fun scheduleHighlightClear() {
        presenter.recyclerView.postDelayed({
            repository.highlightComment(commentInfo.topCommentId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .observeWithError(this, { refreshList(it) }, MatrixLog::logError)
        }, 3000)
    }

    /**
     * Does the same work as refreshList, but swaps in the items and dispatches the diff before
     * deciding whether to show the empty state.
     */
    private fun applyDiffResult(result: Triple<List<Any>, DiffUtil.DiffResult, Int>) {
        adapter.items = result.first
        result.second.dispatchUpdatesTo(adapter)
        if (result.first.isEmpty()) {
            presenter.emptyView?.let {
                it.setContentText("还没有评论哦~", R.drawable.matrix_ic_comment_empty_view)
                it.show()
            }
            openCommentInput("", "")
        } else {
            presenter.emptyView?.hide()
        }
    }
}
