/*
 * Shows a pageable list of recommended users and sends follow and unfollow requests for the
 * checked ones to FindUserPresenter as actions. The view is also the presenter's ContactsView, so
 * results come back through showContacts, onFollowUsersSuccess, updateFollowState and the progress
 * and message methods. Every attach subscribes the presenter to events and binds impression
 * tracking, and the first attach also shows the page and requests the first load. Every detach
 * destroys the presenter and unbinds tracking. Reaching the last visible item sends another
 * RefreshAction, and leaving the page saves every adapter user to UserListCache before
 * NextStepAction.
 */
package app.findfriends

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.android.material.appbar.AppBarLayout
import com.lorvodex.login.R
import com.lorvodex.login.adapter.FindUserAdapter
import com.lorvodex.login.itemview.recommend.divider.NoLastDividerEachGroupDecoration
import app.core.widgets.recyclerview.LoadMoreRecyclerView as LoadMoreRecycleView
import com.lorvodex.widgets.recyclerviewwidget.RVUtils
import app.impression.ImpressionHelper
import app.core.login.action.CloseAction
import app.core.common.action.EmptyReasonEvent
import app.modules.login.actions.FollowUsersAction as FollowRecommendUsersAction
import app.modules.login.action.LoginAction as NextStepAction
import app.core.login.action.RefreshAction
import app.core.login.action.ShowMessageAction
import app.core.login.action.ShowPageAction
import app.modules.login.actions.UnfollowUsersAction as UncheckedUsersAction
import app.core.login.ext.getStringRes
import app.core.login.ext.setTitleBarByState
import app.core.login.helper.UiExposureHelper
import app.core.login.helper.UserListCache
import app.loginflow.presenter.ManagerPresenter
import app.core.login.page.PageContract
import app.core.login.recommend.BaseRecUserItemView
import app.core.login.recommend.RecommendUser
import app.core.base.model.PageTitleModel
import app.modules.login.track.LoginTrackHelper
import app.utils.display.DensityUtils
import app.core.utils.view.click
import app.core.widgets.recyclerview.FooterStates as LoadMoreState
import app.core.widgets.loadmore.OnLastItemVisibleListener
import kotlinx.android.synthetic.main.login_view_login_recommend_list.view.*
import tracker.model.ItemType

/**
 * The ViewConstructor lint check is suppressed because the only constructor needs a
 * ManagerPresenter, so this view can't be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class FindUserView(context: Context, managerPresenter: ManagerPresenter) : RelativeLayout(context), PageContract, ContactsView {

    /**
     * The presenter gets this view as its ContactsView, plus the context. It is declared above
     * init so the click handler there can reach it.
     */
    private val presenter = FindUserPresenter(managerPresenter,this,context)
    /**
     * The adapter is first accessed in init, where it is set on the list, so in practice it exists
     * from construction on.
     */
    private val adapterLazy : FindUserAdapter by lazy {
        FindUserAdapter(context, ArrayList())
    }
    override fun getStyleType(): Int = 8
    override fun getPageType(): Int = 8
    override fun getSpaceType(): Int = 8
    override fun getPageCode(): String = "FindUser"

    /**
     * Typed Any because each row is checked against RecommendUser when its impression fires.
     */
    private var exposureHelper: ImpressionHelper<Any>? = null
    override fun trackExposure() {
        UiExposureHelper.track("FIND_USER_VIEW")
    }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        LayoutInflater.from(context).inflate(R.layout.login_view_login_recommend_list,this,true)
        // follow the checked users, or go on to the next step when none is checked
        mNextStepTextView.click {
            val recUserList = adapterLazy.getCheckedUsers()
            // With nothing checked, dismissDialog saves the list and moves on at once. With users
            // checked, the flow goes on later through onFollowUsersSuccess.
            if(recUserList.isEmpty()){
                this@FindUserView.dismissDialog()
            }else{
                recUserList.forEach {
                    LoginTrackHelper.trackTargetClick(getPageCode(),ItemType.rec_follow_page_target,it.userId)
                }
                LoginTrackHelper.trackPageClick(getPageCode(),ItemType.rec_follow_page_target)
                presenter.handleAction(FollowRecommendUsersAction(recUserList))
            }
            // This runs in both branches, after the follow request, so unchecked users are
            // reported even when the step is skipped.
            presenter.handleAction(UncheckedUsersAction(adapterLazy.getUncheckedUsers()))

        }

        RVUtils.initLinearLayoutManagerVerticalNormal(mListRecycleView)
        with(mListRecycleView){
            // A RefreshAction is sent every time the last item becomes visible. Nothing here stops
            // repeated sends; showLoading sets the footer to its end state.
            setOnLastItemVisibleListener(object : OnLastItemVisibleListener {
                override fun onLastItemVisible() {
                    presenter.handleAction(RefreshAction())
                }
            })
            addItemDecoration(NoLastDividerEachGroupDecoration(context,1, com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel5,1))
            adapter = adapterLazy
        }

        mTitleView.setTitle(PageTitleModel(getStringRes(R.string.login_find_user_title),
                getStringRes(R.string.login_find_user_desc)))
        mTitleView.setTitleBarByState()
        exposureHelper = ImpressionHelper(mListRecycleView)
        // Only BaseRecUserItemView rows whose adapter item is a RecommendUser with a non-null
        // userId are logged.
        exposureHelper?.onImpression { position, itemview ->
            if (itemview is BaseRecUserItemView<*,*>){
                val obj = adapterLazy.getData()[position]
                if (obj is RecommendUser){
                    obj.userId?.let { LoginTrackHelper.trackTargetImpression(getPageCode(), ItemType.user,it) }
                }
            }
        }
        applyMargins(mListRecycleView)
    }

    // gives the list a horizontal margin of 37dp on each side
    fun applyMargins(view: LoadMoreRecycleView){
        view.apply {
            val layoutParams = layoutParams
            // Margins change only when the parent gives the list margin-capable params; otherwise
            // the list keeps its full width.
            if(layoutParams is ViewGroup.MarginLayoutParams){
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = DensityUtils.dpToPx(37f)
                    rightMargin = DensityUtils.dpToPx(37f)
                }
            }
        }
    }

    override fun clearState(){

    }

    override fun showError(msg: String) {
        presenter.handleAction(ShowMessageAction())
    }

    override fun showResult(userId: String, isNotfy: Boolean, topicId: String) {

    }

    override fun showLoading() {
        presenter.handleAction(CloseAction())
        mListRecycleView.setFooterState(LoadMoreState.end())
    }

    override fun showToast(msg: String) {
        // The toast text is sent on as an EmptyReasonEvent.
        presenter.handleAction(EmptyReasonEvent(msg))
    }

    /**
     * New users are added to the adapter, then the title flags are checked again because the list
     * may now scroll.
     */
    override fun showContacts(users: List<RecommendUser>) {
        adapterLazy.addAll(users)
        adjustTitleScrollFlags()
    }

    override fun showDialog() {
        adapterLazy.reset()
    }

    /**
     * Saves all adapter users, checked or not, before NextStepAction. It is reached from the
     * button when nothing is checked and from onFollowUsersSuccess.
     */
    override fun dismissDialog() {
        UserListCache.save(adapterLazy.getAllUsers())
        presenter.handleAction(NextStepAction())
    }

    override fun setRefreshing(boolean: Boolean) {
        adapterLazy.setRefreshing(boolean)
    }

    /**
     * Subscribing and binding run on every attach because every detach destroys the presenter and
     * unbinds tracking. Only the first attach shows the page, starts loading and sets the button
     * text.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LoginTrackHelper.trackPageView(getPageCode())
        presenter.subscribeEvents()
        exposureHelper?.bind()
        if (isFirstAttach) {
            presenter.handleAction(ShowPageAction())
            presenter.handleAction(RefreshAction())
            mNextStepTextView.text = "\u4e0b\u4e00\u6b65"
            isFirstAttach = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This runs on every detach, matching the subscribeEvents call made on every attach.
        presenter.destroy()
        exposureHelper?.unbind()
    }

    /**
     * Although it is declared after init, it is read only in onAttachedToWindow, which runs after
     * construction, so it is already true on the first attach.
     */
    private var isFirstAttach : Boolean = true

    override fun showProgress(msg: String) = presenter.showProgress(msg)

    override fun hideProgress() = presenter.hideProgress()

    override fun showMessage(msg: String) = presenter.showToast(msg)

    /** The checked users are followed: the flow goes on, once, while this page is the one shown. */
    override fun onFollowUsersSuccess() {
        if (isAttachedToWindow) dismissDialog()
    }

    override fun showFollowAllState(followed: Boolean) = adapterLazy.setChecked(-1, followed)

    override fun onFollowChanged() = LoginTrackHelper.trackPageClick(getPageCode(), ItemType.user)

    /**
     * A follow change from the presenter is shown as the checked state of the row at that
     * position.
     */
    override fun updateFollowState(user: RecommendUser, position: Int, followed: Boolean) =
        adapterLazy.setChecked(position, followed)

    /**
     * The check is posted so it runs after layout. If the scroll range is larger than the list's
     * height, for example a 2000 px range in a 1500 px list, the title gets SCROLL or
     * EXIT_UNTIL_COLLAPSED. A list that fits leaves the flags as they were.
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
