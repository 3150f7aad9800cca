/*
 * Handles taps in the recommended-user list. In onAttach it subscribes to the presenter's
 * user-info, live and note click streams and turns each tap into navigation, a follow change or
 * both, each with a tracking event. The subscriptions are bound to this controller through
 * AutoDispose. Follow changes go through the injected repository, and the list and diff it returns
 * are handed back to the presenter on the main thread.
 */
package profile.recommenduser.inject

import android.content.DialogInterface
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import app.modules.monitor.mainlink.MainLinkPage
import app.modules.monitor.mainlink.MainLinkTracker
import app.core.utils.rx.subscribeSafely as subscribeWithHandler
import app.framework.BaseController
import com.lorvodex.matrix.dialog.FollowDialogHelper
import app.error.ErrorLogger
import app.page.session.PageSessionHelper
import app.recommend.profile.binder.RecommendUserRepository
import follow.recommend.tracking.FollowRecommendTracker
import com.uber.autodispose.AutoDispose
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.entities.UserLiveState
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.matrix.R
import com.lorvodex.matrix.follow.doublerow.entities.MineZoRecommendUserV2
import com.lorvodex.matrix.follow.doublerow.entities.RecommendNote
import com.lorvodex.matrix.v2.profile.recommendv2.itembinder.RecommendUserV2ItemBinder
import com.lorvodex.pages.NoteDetailV2Page
import com.lorvodex.pages.VideoFeedV2Page
import com.lorvodex.pages.toBundle
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class RecommendUserInteractor : BaseController<RecommendUserItemPresenter, RecommendUserInteractor, RecommendUserHolder>() {

    @Inject
    lateinit var repo: RecommendUserRepository

    @Inject
    lateinit var activity: XhsActivity

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)

        // Each stream carries the tapped item and its adapter position, which the handlers use for
        // navigation and tracking.
        presenter.userInfoClicks()
                .`as`(AutoDispose.autoDisposable<RecommendUserV2ItemBinder.UserInfoClick>(this))
                .subscribeWithHandler {
                    // Only the follow button and the user area act; taps on any other area are
                    // ignored.
                    when (it.area) {
                        RecommendUserV2ItemBinder.Area.FOLLOW -> {
                            handleFollowClick(it.item.followed, it.item, it.position)
                        }
                        RecommendUserV2ItemBinder.Area.USER -> {
                            openUserPage(it.item.userId, it.item.nickname, it.position, it.item.trackId)
                        }
                        else -> {
                        }
                    }
                }
        presenter.userLiveClicks()
                .`as`(AutoDispose.autoDisposable<RecommendUserV2ItemBinder.UserLiveClick>(this))
                .subscribeWithHandler {
                    // The live state gives the room link to open and the ids for tracking; its
                    // userId is passed twice to the tracker.
                    openLiveRoom(it.liveState, it.position, it.item.trackId)
                }
        presenter.noteClicks()
                .`as`(AutoDispose.autoDisposable<RecommendUserV2ItemBinder.NoteClickInfo>(this))
                .subscribeWithHandler {
                    openNoteDetail(it.userNote, it.parentPosition)
                }
    }

    private fun openLiveRoom(state: UserLiveState, position: Int, trackId: String) {
        FollowRecommendTracker.INSTANCE.trackLiveAnchorClick(position, state.userId, state.roomId, trackId, state.userId)
        Routers.build(state.liveLink).open(activity)
    }

    private fun openNoteDetail(note: RecommendNote, position: Int) {
        val noteItem = RecommendNote.convertToNoteItem(note)
        // Video notes open the video feed at its first video and start main-link timing; any other
        // type opens note detail in multiple mode under the recommend-user title.
        if (noteItem.type == "video") {
            val page = VideoFeedV2Page(note.showItem.id, sourceId = PageSessionHelper.getSessionId(),
                    clickedTime = System.currentTimeMillis(), currentVideoPosition = 0)
            MainLinkTracker.start(MainLinkPage.MAIN_LINK_VIDEO_FEED)
            Routers.build(page.url, page.toBundle()).open(activity)
        } else {
            val page = NoteDetailV2Page(note.showItem.id, sessionId = PageSessionHelper.getSessionId(),
                    title = activity.resources.getString(R.string.matrix_recommend_user_title), mode = "multiple")
            Routers.build(page.url, page.toBundle()).open(activity)
        }

        // Applies these enter and exit animations to the transition just started by the route.
        activity.overridePendingTransition(R.anim.matrix_activity_open_enter, R.anim.matrix_activity_open_exit)

        // The position must index adapter2's items, and that entry must be a
        // MineZoRecommendUserV2, or the cast throws.
        val user = presenter.adapter().items[position] as MineZoRecommendUserV2
        FollowRecommendTracker.INSTANCE.trackNoteClick(position,
                user.userId, note.showItem.id, note.showItem.type)
    }

    private fun openUserPage(userId: String, nickname: String, position: Int, trackId: String) {
        FollowRecommendTracker.INSTANCE.trackFollowUserClick(position, userId, trackId)
        // The other-user page receives the uid and nickname as string extras.
        Routers.build("xhsdiscover://other_user_page")
                .withString("uid", userId)
                .withString("nickname", nickname)
                .open(activity)
    }

    private fun sendFollowRequest(isFollowed: Boolean, user: MineZoRecommendUserV2, position: Int) {
        // The item's current follow state picks the call: a followed user is unfollowed, otherwise
        // the user is followed.
        if (isFollowed) {
            repo.unfollowUser(position, user)
        } else {
            repo.followUser(position, user)
        }.observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<Pair<List<Any?>, DiffUtil.DiffResult>>(this))
                .subscribe({
                    presenter.updateItems(it)
                }, ErrorLogger::logError)
    }

    private fun handleFollowClick(isFollowed: Boolean, user: MineZoRecommendUserV2, position: Int) {
        if (isFollowed) {
            // unfollowing is only sent after the user confirms the dialog
            FollowDialogHelper.createUnfollowDialog(activity, DialogInterface.OnClickListener { _, _ -> sendFollowRequest(isFollowed, user, position) },
                    FollowDialogHelper.CancelListener())
                    .show()
            // The unfollow event is tracked as soon as the dialog is shown, whether or not the
            // user confirms.
            FollowRecommendTracker.INSTANCE.trackUserUnfollow(position, user.userId, user.trackId)
        } else {
            // Following needs no confirmation, so the request is sent at once and tracked right
            // after.
            sendFollowRequest(isFollowed, user, position)
            FollowRecommendTracker.INSTANCE.trackUserFollowApi(position, user.userId, user.trackId)
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

}
