/*
 * Shows a staggered three-column list of recommended interest tags, tracks page, impression and
 * click events, and hands user actions to a SelectInterestPresenter as action objects. The
 * presenter is built with this view as its SelectionView, so it drives the view back through
 * showItems, updateCount and setSubmitEnabled. The full flag switches between two layouts: a
 * standalone title with collapsing app bar, or a title model inserted as the first list row plus a
 * layered app bar. The adapter is cleared on every detach and refilled from tagList on later
 * attaches; only the first attach asks the presenter to refresh.
 */
package com.lorvodex.register.selectinterest

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.lorvodex.login.R
import com.lorvodex.login.adapter.SelectInterestTagsAdapter
import com.lorvodex.login.customview.RegisterSimpleTitleView

import kotlinx.android.synthetic.main.login_view_login_recommend_list.view.*

import app.core.login.action.CloseAction
import app.loginflow.action.PageJumpAction
import app.core.login.action.RefreshAction
import app.core.login.action.ShowMessageAction
import app.core.login.action.WaitAction
import lib.common.login.cache.InterestSelectionStore
import app.core.login.helper.UiExposureHelper
import app.core.login.page.PageContract
import app.core.base.model.PageTitleModel
import app.loginflow.presenter.ManagerPresenter
import app.account.model.RecommendTagItem
import lib.common.login.tag.TagView
import lib.common.login.utils.adjustLayout
import lib.common.login.utils.formatString
import lib.common.login.utils.loadString
import lib.common.onboarding.ExtraInfoTracker
import app.login.interest.SelectInterestPresenter
import app.login.interest.SelectionView
import lib.common.ui.device.DeviceInfo
import app.impression.ImpressionHelper
import app.core.utils.view.clicks
import lib.common.utils.view.enableLayer

import tracker.model.ActionType
import tracker.model.ItemType

@SuppressLint("ViewConstructor")
class SelectInterestTagView(
    context: Context,
    loginManagerPresenter: ManagerPresenter,
    private val full: Boolean = false,
    private val hasMinLimit: Boolean = true,
    private val least: Int = 4
) : RelativeLayout(context), SelectionView, PageContract {

    /**
     * Declared before adapter because property initializers run in order and the adapter needs the
     * presenter at construction.
     */
    private val eventBus: SelectInterestPresenter = SelectInterestPresenter(loginManagerPresenter, this)
    private val adapter: SelectInterestTagsAdapter = SelectInterestTagsAdapter(context, eventBus, isFull)
    /**
     * Holds the last list passed to showItems so a reattach can refill the adapter without a new
     * RefreshAction.
     */
    private var tagList: MutableList<RecommendTagItem> = ArrayList()

    /**
     * In full mode this model becomes list row zero (see showItems and onAttachedToWindow) rather
     * than being bound to mTitleView.
     */
    private val titleModel = if (isFull) {
        PageTitleModel(
            title = loadString(R.string.login_select_interest_tag_title_old_user),
            subTitle = loadString(R.string.login_select_interest_tag_desc_old_user),
            includeNextBtn = true
        )
    } else {
        PageTitleModel(
            title = loadString(R.string.login_select_interest_tag_title),
            subTitle = loadString(R.string.login_select_interest_tag_desc)
        )
    }

    /**
     * Separates the first attach, which fetches data, from later attaches, which reuse tagList.
     */
    private var firstAttach = true
    private var attachTimeMillis = 0L
    private var visibilityListener: VisibilityListener? = null
    /**
     * Declared above init so its null initializer runs first; if it came after init, the helper
     * assigned there would be reset to null.
     */
    private var impressionHelper: ImpressionHelper<RecommendTagItem>? = null

    override fun getPageCode(): String {
        return "SelectInterestTag"
    }

    override fun isFull() = full

    override fun getLeastChosen() = least

    override fun showProgress(message: String?) = eventBus.showProgress(message.orEmpty())

    override fun hideProgress() = eventBus.hideProgress()

    init {
        LayoutInflater.from(context).inflate(R.layout.login_view_login_recommend_list, this)
        setLayoutParams(RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        // Both modes send the same WaitAction; they differ only in which tracking event fires
        // first.
        mNextStepTextView.clicks {
            if (isFull) {
                ExtraInfoTracker.trackAction(ActionType.target_submit_success)
            } else {
                ExtraInfoTracker.trackPageJump("select_interest_page", "home_page")
            }
            eventBus.handleAction(WaitAction())
        }
        // Without a minimum, this label stays, because updateCount only rewrites the text when
        // hasMinLimit is true.
        if (!hasMinLimit) {
            mNextStepTextView.text = loadString(R.string.login_btn_ok)
        }
        if (!isFull) {
            mTitleView.setTitle(titleModel)
            adjustLayout(mTitleView)
        } else {
            mAppBarLayout.enableLayer()
        }

        val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        mListRecycleView.setLayoutManager(layoutManager)
        mListRecycleView.setAdapter(adapter)
        // Calls show or hide whenever a RegisterSimpleTitleView row enters or leaves the window;
        // nothing happens until setShowHideCallbacks sets a listener.
        mListRecycleView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                if (view is RegisterSimpleTitleView) {
                    visibilityListener?.show()
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                if (view is RegisterSimpleTitleView) {
                    visibilityListener?.hide()
                }
            }
        })
        val helper = ImpressionHelper<RecommendTagItem>(mListRecycleView)
        // In full mode row 0 is the title model, so the safe cast skips it and raw positions
        // already start at 1 for the first tag; in the other mode the first tag is at position 0
        // and is reported as 0 + 1 = 1.
        helper.onImpression { position, view ->
            if (view is TagView) {
                (adapter.getData()[position] as? RecommendTagItem)?.let {
                    if (isFull) {
                        ExtraInfoTracker.trackAction(ActionType.impression, it.name, it.id, position)
                    } else {
                        ExtraInfoTracker.trackTargetImpression(ItemType.onboarding_interest_target, it.id, it.name, position = position + 1)
                    }
                }
            }
        }
        impressionHelper = helper
    }

    fun onHidden() {
    }

    /**
     * Appends to the adapter rather than replacing, so it relies on the adapter having been
     * cleared by onDetachedFromWindow.
     */
    override fun showItems(list: MutableList<RecommendTagItem>) {
        tagList = list
        if (isFull) {
            adapter.addItem(titleModel)
        }
        adapter.addAll(list)
        if (!isFull) {
            adjustTitleScrollFlags()
        }
    }

    fun onRefresh() {
        eventBus.handleAction(RefreshAction())
    }

    fun setShowHideCallbacks(show: () -> Unit, hide: () -> Unit) {
        visibilityListener = LambdaVisibilityListener(show, hide)
    }

    /**
     * Persists the current selection before jumping; the jump flag is true only when enabled is
     * true and the view is in full mode.
     */
    override fun setSubmitEnabled(enabled: Boolean) {
        InterestSelectionStore.save(adapter.getSelectedTags())
        eventBus.handleAction(PageJumpAction("SelectInterestTag", enabled.and(isFull)))
    }

    fun onPageLeave() {
        UiExposureHelper.track("SELECT_INTEREST_TAG_VIEW")
    }

    /**
     * Example with least 4: 0 selected shows the default prompt with 4, 2 selected shows the
     * prompt formatted with 4, 2, 4, and 4 or more shows OK in full mode or next step otherwise.
     * The button is enabled from 4 selections, or from 1 without a minimum.
     */
    override fun updateCount(selectCount: Int, leastSelectNum: Int) {
        if (hasMinLimit) {
            if (selectCount >= leastSelectNum) {
                mNextStepTextView.setText(if (isFull) R.string.login_btn_ok else R.string.login_next_step)
            } else {
                mNextStepTextView.text = if (selectCount == 0)
                    formatString(R.string.login_min_interest_num_default, leastSelectNum)
                else
                    formatString(R.string.login_min_interest_num, leastSelectNum, selectCount, leastSelectNum)
            }
        }
        // Without a minimum limit a single selection is enough
        mNextStepTextView.isEnabled = selectCount >= if (hasMinLimit) leastSelectNum else 1
    }

    fun getMarginDp(): Int = 8

    fun getVerticalSpacing(): Int = 8

    fun getMaxTagCount(): Int = 8

    fun dispatchNextStep() {
        eventBus.handleAction(WaitAction())
    }

    fun onError(msg: String) {
        eventBus.handleAction(ShowMessageAction())
    }

    /**
     * Posted so the check runs after the newly added items are laid out and the scroll range is
     * known. Flags are only ever added here, never cleared.
     */
    fun adjustTitleScrollFlags() {
        post {
            // Let the title collapse only when the list content exceeds the visible height
            if (mListRecycleView.getHeight() < mListRecycleView.computeVerticalScrollRange()) {
                val titleViewLayoutParams = mTitleView.getLayoutParams() as AppBarLayout.LayoutParams
                titleViewLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED)
                mTitleView.requestLayout()
            }
        }
    }

    /**
     * Every attach starts a new timing window for trackPageEnd and rebinds impression tracking.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isFull) {
            ExtraInfoTracker.trackAction(ActionType.modal_show)
        } else {
            ExtraInfoTracker.trackPageView("select_interest_page")
        }
        attachTimeMillis = System.currentTimeMillis()
        // The button stays disabled until updateCount runs, and RefreshAction is sent only once
        // per instance.
        if (firstAttach) {
            mNextStepTextView.isEnabled = false
            eventBus.handleAction(RefreshAction())
            firstAttach = false
        } else {
            // Mirrors showItems: the title row goes back in ahead of the saved tags in full mode.
            if (isFull) {
                adapter.addItem(titleModel)
            }
            adapter.addAll(tagList)
        }
        impressionHelper?.bind()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Only adaptive screens rebind all rows after a configuration change.
        if (DeviceInfo.isAdaptiveScreen()) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ExtraInfoTracker.trackPageEnd("select_interest_page", attachTimeMillis)
        // Clearing here is what keeps the re-adds in onAttachedToWindow from duplicating rows.
        adapter.clear()
        impressionHelper?.unbind()
    }

    /**
     * Adapts two lambdas to VisibilityListener so callers of setShowHideCallbacks need no
     * subclass.
     */
    class LambdaVisibilityListener(val showCallback:()-> Unit, val hideCallback: ()->Unit): VisibilityListener {

        override fun show() {
            showCallback()
        }

        override fun hide() {
            hideCallback()
        }
    }

    interface VisibilityListener {
        fun show()

        fun hide()
    }
}
