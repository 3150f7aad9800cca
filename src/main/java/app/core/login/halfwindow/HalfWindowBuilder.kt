package app.core.login.halfwindow

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.framework.BaseBuilder2
import app.framework.BaseLinker
import app.widgets.toast.ToastUtils
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.login.R
import com.lorvodex.register.selectinterest.SelectInterestTagView
import friend.halfwindow.HalfWindowPresenter
import friend.halfwindow.HalfWindowView
import lib.app.utils.ext.setClickAction
import io.reactivex.functions.Consumer

/**
 * Builds the linker-built interest half window (HalfWindowActivityV2): the half window's layout with the full
 * interest picker in it, run by a [HalfWindowPresenter] on the activity, so that a done step closes the window
 * with RESULT_OK. The close controls move the picker on as skipped, which closes the window too.
 */
class HalfWindowBuilder(dependency: LinkerFactory) :
    BaseBuilder2<RelativeLayout, BaseLinker<RelativeLayout, HalfWindowPresenter, Any, HalfWindowBuilder.LinkerFactory>, HalfWindowBuilder.LinkerFactory>(dependency) {

    /** What the half window's host hands the builder. */
    interface LinkerFactory

    fun bind(activity: XhsActivity, parentViewGroup: ViewGroup): BaseLinker<RelativeLayout, HalfWindowPresenter, Any, HalfWindowBuilder.LinkerFactory> {
        val view = createView(parentViewGroup)
        val presenter = HalfWindowPresenter(object : HalfWindowView {
            override fun getActivity(): Activity = activity
            override fun showLoading(msg: String) = activity.showProgressDialog()
            override fun hideLoading() = activity.hideProgressDialog()
            override fun showToast(msg: String) = ToastUtils.show(msg)
        })
        val picker = SelectInterestTagView(activity, presenter, true)
        view.findViewById<FrameLayout>(R.id.mViewContainer).addView(picker)
        val skip = Consumer<Any> { picker.dispatchNextStep() }
        view.findViewById<RelativeLayout>(R.id.mRelativeRootView).setClickAction(Consumer<Any> {})
        view.findViewById<android.view.View>(R.id.mCancelImageView).setClickAction(skip)
        view.findViewById<android.view.View>(R.id.mCancelTextView).setClickAction(skip)
        return BaseLinker<RelativeLayout, HalfWindowPresenter, Any, LinkerFactory>(view, presenter, dependency)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): RelativeLayout =
        inflater.inflate(R.layout.login_activity_half_window_login, parentViewGroup, false) as RelativeLayout
}
