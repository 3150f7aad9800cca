/*
 * Hosts the interest-tag picker in a half-window activity, with the close control placed from the
 * "exp_close_position" extra. The minimum number of picks comes from "exp_least_chosen". Back and
 * both cancel controls take the same route: when the container's first child is the tag view they
 * hand control to its dispatchNextStep, and otherwise they finish. launch chooses between this
 * screen and HalfWindowActivityV2 and uses request code 233 either way.
 */
package com.lorvodex.register.halfwindow

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import com.lorvodex.login.R
import com.lorvodex.register.selectinterest.SelectInterestTagView
import com.lorvodex.xhstheme.arch.BaseActivity
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.login_activity_half_window_login.*
import lib.app.common.config.InstanceHuaweiSupport
import app.core.widgets.ext.setCornerRadius
import app.widgets.toast.ToastUtils
import app.login.base.InterestTracker
import friend.halfwindow.HalfWindowPresenter
import friend.halfwindow.HalfWindowView
import app.core.utils.view.hide
import lib.app.utils.ext.setClickAction
import app.core.utils.view.show
import tracker.model.ActionType

class HalfWindowActivity : BaseActivity(), HalfWindowView {

    private val presenter = HalfWindowPresenter(this)

    override fun getActivity() = this

    override fun showLoading(msg: String) {
        showProgressDialog()
    }

    override fun hideLoading() {
        hideProgressDialog()
    }

    override fun showToast(msg: String) {
        ToastUtils.show(msg)
    }

    fun initView() {
        setContentView(R.layout.login_activity_half_window_login)

        // 2 swaps the image close button for the text one, 1 moves the image button from the start
        // edge to the end, and any other value keeps the layout default.
        when (intent?.getIntExtra("exp_close_position", 0) ?: 0) {
            2 -> {
                mCancelImageView.hide()
                mCancelTextView.show()
            }
            1 -> {
                val layoutParams = mCancelImageView.layoutParams as RelativeLayout.LayoutParams
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            }
            else -> {
            }
        }

        // Defaults to 4 when the extra is missing, and maxOf keeps it at least 1, so 0 becomes 1.
        val leastChosen = intent?.getIntExtra("exp_least_chosen", 4) ?: 4
        mViewContainer.addView(
                SelectInterestTagView(
                        this,
                        presenter,
                        true,
                        true,
                        maxOf(1, leastChosen)
                ).apply {
                    // The first callback hides the subtitle and divider line, and the second shows
                    // them again.
                    setShowHideCallbacks(
                            { mSubTitleTextView.hide();line.hide() },
                            { mSubTitleTextView.show();line.show() }
                    )
                }
        )
        mCancelImageView.setCornerRadius(10f)
    }

    /**
     * Every finish, including from back or cancel, plays the exit transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.login_entry_out_open, R.anim.login_entry_out_close)
    }

    override fun onBackPressed() {
        // Back does not close the screen while the tag picker is the first child; it advances the
        // picker instead.
        when (val widgetAtIndex = mViewContainer.getChildAt(0)) {
            is SelectInterestTagView -> widgetAtIndex.dispatchNextStep()
            else -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The enter transition is set before super.onCreate and before the content view is built.
        overridePendingTransition(R.anim.login_down_entry_in_open, R.anim.login_down_entry_in_close)
        super.onCreate(savedInstanceState)
        initView()
        bindCancelActions()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released after the activity's own teardown.
        presenter.destroy()
    }

    fun bindCancelActions() {
        // Both cancel controls log a modal_hide event and then follow the same routing as back.
        mCancelImageView.setClickAction(Consumer<Any> {
            InterestTracker.track(ActionType.modal_hide)
            when (val widgetAtIndex = mViewContainer.getChildAt(0)) {
                is SelectInterestTagView -> widgetAtIndex.dispatchNextStep()
                else -> finish()
            }
        })
        mCancelTextView.setClickAction(Consumer<Any> {
            InterestTracker.track(ActionType.modal_hide)
            when (val widgetAtIndex = mViewContainer.getChildAt(0)) {
                is SelectInterestTagView -> widgetAtIndex.dispatchNextStep()
                else -> finish()
            }
        })
        // swallow clicks on the root so they do not fall through
        mRelativeRootView.setClickAction(Consumer<Any> {})
    }

    companion object {
        /**
         * position and count become the extras that initView reads, and both branches use request
         * code 233.
         */
        fun launch(activity: Activity, position: Int, count: Int) {
            if (InstanceHuaweiSupport.isHalfWindowV2Enabled()) {
                HalfWindowActivityV2.launch(activity, 233)
            } else {
                activity.startActivityForResult(
                        Intent(activity, HalfWindowActivity::class.java).apply {
                            putExtra("exp_close_position", position)
                            putExtra("exp_least_chosen", count)
                        },
                        233
                )
            }
        }
    }
}
