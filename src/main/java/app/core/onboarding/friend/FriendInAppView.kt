/*
 * Shows a list of recommended friends built from the contact users held by the presenter's login
 * model. The user checks friends, and the view sends follow and unfollow requests to
 * FriendPresenter as actions. The view is both the page (PageContract) and the presenter's
 * FriendListView, so the presenter calls back into showUserList, showFollowSuccess and the
 * progress methods. On the first attach it either binds the stored contact users or, when there
 * are none, sends NextStepAction. Impression tracking is bound on every attach and unbound on
 * every detach.
 */
package app.core.onboarding.friend

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.google.android.material.appbar.AppBarLayout
import com.lorvodex.entities.BaseUserBean
import com.lorvodex.login.R
import com.lorvodex.login.adapter.FriendInXHSAdapter
import com.lorvodex.login.itemview.recommend.divider.NoLastDividerEachGroupDecoration
import com.lorvodex.widgets.recyclerviewwidget.RVUtils
import app.impression.ImpressionHelper
import app.core.login.action.CloseAction
import app.modules.login.action.FollowAction as FollowFriendsAction
import app.modules.login.action.LoginAction as NextStepAction
import app.loginflow.action.PageJumpAction
import app.core.login.action.ShowMessageAction
import app.core.login.action.ShowPageAction
import app.modules.login.actions.UnfollowUsersAction as UncheckedFriendsAction
import app.core.login.ext.getStringRes
import app.core.login.ext.setTitleBarByState
import app.core.login.helper.UiExposureHelper
import app.core.login.helper.UserListCache
import app.loginflow.presenter.ManagerPresenter
import friend.recommend.FriendListView
import friend.recommend.FriendPresenter
import app.core.login.page.PageContract
import app.core.login.recommend.RecommendUser as FriendUser
import app.core.login.recommend.RecUserItemView as FriendUserItemView
import app.core.base.model.PageTitleModel
import app.modules.login.track.LoginTrackHelper
import app.core.utils.view.click
import app.core.utils.view.hide
import app.core.utils.view.show
import kotlinx.android.synthetic.main.login_view_login_recommend_list.view.*
import tracker.model.ItemType

/**
 * The ViewConstructor lint check is suppressed because the only constructor needs a
 * ManagerPresenter, so this view can't be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class FriendInAppView(context: Context, managerPresenter: ManagerPresenter) : RelativeLayout(context), PageContract, FriendListView {

    /**
     * The presenter gets this view as its FriendListView, so its callbacks land on the overrides
     * below. It is declared above init, so it already exists when init sends ShowPageAction.
     */
    private val presenter = FriendPresenter(managerPresenter, this)
    /**
     * The adapter starts empty; rows are added only through addUsers.
     */
    private val adapter: FriendInXHSAdapter = FriendInXHSAdapter(context, ArrayList())

    /**
     * Every tracking call uses this page code, and showFollowSuccess passes the same string
     * literally to PageJumpAction.
     */
    override fun getPageCode(): String {
        return "XhsFriend"
    }

    override fun getStyleType(): Int {
        return 8
    }

    override fun getPageType(): Int {
        return 8
    }

    override fun getSpaceType(): Int {
        return 8
    }

    /**
     * A bundle without the key counts as false, and that value is passed to the presenter.
     */
    fun restoreState(bundle: Bundle) {
        val isContactEnable: Boolean = bundle.getBoolean("contact_permission", false)
        presenter.setContactsEnabled(isContactEnable)
    }

    override fun clearState() {
    }

    /**
     * An empty contact list here leads through bindUsers to showFollowSuccess, so the page jumps
     * on instead of showing an empty list.
     */
    override fun showUserList() {
        val users = presenter.getLoginModel().getContactUsers()
        bindUsers(users)
    }

    override fun showEmptyView() {
        mPlaceHolderTextView.show()
        mPlaceHolderImageView.hide()
    }


    /**
     * This saves every adapter user, checked or not, to UserListCache before it asks the presenter
     * to jump from this page code.
     */
    override fun showFollowSuccess() {
        UserListCache.save(adapter.getAllUsers())
        presenter.handleAction(PageJumpAction("XhsFriend"))
    }

    override fun trackExposure() {
        UiExposureHelper.track("FRIEND_IN_XHS_VIEW")
    }

    /**
     * The placeholders are hidden once rows exist; onAttachedToWindow calls this right after
     * binding.
     */
    override fun notifyDataChanged() {
        mPlaceHolderTextView.hide()
        mPlaceHolderImageView.hide()
    }

    /**
     * Returns true unless the login model marks the friend step as hidden.
     */
    fun isStepShown(): Boolean {
        return !presenter.getLoginModel().isFriendStepHidden()
    }

    /**
     * Assigned in init and used null-safely in attach and detach.
     */
    private var exposureHelper: ImpressionHelper<FriendUser>? = null
    override fun hideProgress() {
        presenter.handleAction(CloseAction())
    }

    /**
     * Progress is routed as a message action, and the image placeholder shown at the end of init
     * is hidden.
     */
    override fun showProgress(msg: String) {
        presenter.handleAction(ShowMessageAction(msg))
        mPlaceHolderImageView.hide()
    }

    /**
     * The layout must be inflated with attachToRoot true before any synthetic view reference such
     * as mListRecycleView or mTitleView is used.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.login_view_login_recommend_list, this, true)

        layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)

        RVUtils.initLinearLayoutManagerVerticalNormal(mListRecycleView)
        mListRecycleView.adapter = adapter

        mListRecycleView.addItemDecoration(NoLastDividerEachGroupDecoration(context, 1, com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel5, 1, Rect(0, 0, 0, 0)))

        // The button logs one target click for each checked friend, then one page click. It sends
        // the checked list to follow and then the unchecked list to unfollow. An empty checked
        // list still sends FollowFriendsAction.
        mNextStepTextView.click {
            val list = adapter.getCheckedFriends()
            list.forEach {
                LoginTrackHelper.trackTargetClick(getPageCode(), ItemType.contact_friends_page_target, it.userId)
            }
            LoginTrackHelper.trackPageClick(getPageCode(), ItemType.contact_friends_page_target)
            presenter.handleAction(FollowFriendsAction(list))
            presenter.handleAction(UncheckedFriendsAction(adapter.getUncheckedFriends()))
        }

        var pageTitle = getStringRes(R.string.login_find_friend_in_xhs_title)
        mTitleView.setTitle(PageTitleModel(pageTitle, getStringRes(R.string.login_find_friend_in_xhs_desc)))
        mTitleView.setTitleBarByState()

        // Each impression maps the item position back to the adapter data. Only FriendUserItemView
        // rows holding a FriendUser with a non-null userId are logged; any other row is ignored.
        exposureHelper = ImpressionHelper(mListRecycleView)
        exposureHelper?.onImpression { position, itemView ->
            if (itemView is FriendUserItemView) {
                val obj = adapter.getData()[position]
                if (obj is FriendUser) {
                    val userId: String? = obj.userId
                    if (userId != null) {
                        LoginTrackHelper.trackTargetImpression(getPageCode(), ItemType.user, userId)
                    }
                }
            }
        }
        // The image placeholder stays visible until notifyDataChanged, showProgress or detach
        // hides it.
        presenter.handleAction(ShowPageAction())
        mPlaceHolderImageView.show()
    }

    /**
     * Converts each BaseUserBean to a FriendUser, copying the id, images, nickname, recommend
     * info, recommend type and verification flag. An empty list leaves the adapter alone and goes
     * straight to showFollowSuccess, which saves whatever the adapter already holds and jumps
     * away.
     */
    fun bindUsers(users: List<BaseUserBean>) {
        if (users.isNotEmpty()) {
            addUsers(users.map {
                FriendUser(
                    it.userid, it.images, it.nickname, it.recommendInfo,
                    recommendType = it.recommendType, redOfficialVerified = it.redOfficialVerified)
            }.toMutableList())
        } else {
            showFollowSuccess()
        }
    }

    fun addUsers(list: List<FriendUser>) {
        adapter.addAll(list)
        // The title flags are checked again after every append, since the list height may have
        // changed.
        adjustTitleScrollFlags()
    }


    /**
     * This guards the first-attach load, so a later reattach does not bind the contacts again. It
     * is set to false after either branch runs.
     */
    private var isFirstAttach: Boolean = true
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isFirstAttach) {
            val users = presenter.getLoginModel().getContactUsers()
            if (users.isNotEmpty()) {
                bindUsers(users)
                notifyDataChanged()
            } else {
                // With no contacts, nothing is bound and the page is skipped.
                presenter.handleAction(NextStepAction())
            }

            isFirstAttach = false
        }
        // Binding and the page view run on every attach, so each return to the page is counted.
        exposureHelper?.bind()
        LoginTrackHelper.trackPageView(getPageCode())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Impression callbacks stop while the view is detached; the bind call in
        // onAttachedToWindow restores them.
        exposureHelper?.unbind()
        mPlaceHolderImageView.hide()
    }

    /**
     * The check is posted so it runs after layout, when the height and scroll range reflect the
     * new rows. For example, a height of 1200 px with a scroll range of 1800 px sets SCROLL or
     * EXIT_UNTIL_COLLAPSED; with a range of 900 px nothing changes. This method only sets the
     * flags and never clears them.
     */
    fun adjustTitleScrollFlags() {
        post {
            // when the list can be scrolled, set the title scroll flag
            if (mListRecycleView.height < mListRecycleView.computeVerticalScrollRange()) {
                (mTitleView.layoutParams as AppBarLayout.LayoutParams).scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                mTitleView.requestLayout()
            }
        }
    }

}
