/*
 * Drives the topic screen's view. It forwards taps on the join button as JoinTopicClickInfo
 * through joinClickSubject, turns app-bar offsets into a divider-visibility signal and a
 * swipe-refresh toggle, and stops app-bar flings when the coordinator intercepts a touch. Every
 * method looks views up by id with !!, so it must only run once the topic layout with those ids is
 * in the view. The app-bar subscription is bound to the activity's lifecycle through AutoDispose.
 */
package app.topic

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.account.AccountManager
import app.framework.BasePresenter2
import app.widgets.AvatarShape
import app.widgets.ImageRequestOptions
import ui.statusbar.StatusBarUtils
import app.topic.model.TopicInfo
import app.ui.margin.MarginHelper
import app.theme.ColorUtils
import app.utils.display.DensityUtils
import app.utils.rx.ViewClicks as RxUtils
import app.utils.view.ViewUtils2
import com.google.android.material.appbar.AppBarLayout
import com.uber.autodispose.AutoDispose
import com.lorvodex.matrix.R
import com.lorvodex.matrix.profile.view.SwipeRefreshLayout
import com.lorvodex.matrix.v2.topic.TopicActivity
import com.lorvodex.matrix.v2.topic.TopicView
import com.lorvodex.matrix.v2.topic.view.TopicAppBarBehavior
import com.lorvodex.matrix.v2.topic.view.TopicCoordinatorLayout
import com.lorvodex.redview.AvatarView
import com.lorvodex.widgets.XYTabLayout
import com.lorvodex.xhstheme.R as ThemeR
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import kotlin.math.abs

class TopicPresenter(view: TopicView) : BasePresenter2<TopicView>(view) {

    //参与话题按钮点击
    val joinClickSubject: PublishSubject<JoinTopicClickInfo> = PublishSubject.create()

    data class JoinTopicClickInfo(val topicInfo: TopicInfo)

    /**
     * Replaces each click with info for the topic captured when bindTopicInfo ran.
     */
    private class JoinClickMapper(private val topicInfo: TopicInfo) : Function<Unit, JoinTopicClickInfo> {
        override fun apply(it: Unit): JoinTopicClickInfo {
            return JoinTopicClickInfo(topicInfo)
        }
    }

    /**
     * Returns height over width of the full display; adding 0.0f forces float division, so
     * 1080x2340 gives about 2.17.
     */
    private fun getScreenRatio(activity: TopicActivity): Float {
        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        return (point.y + 0.0f) / point.x
    }

    /**
     * AppBarLayout offsets are 0 when fully expanded and grow negative as it collapses, so refresh
     * is allowed only at the top. The divider threshold is app-bar height minus top bar and tab
     * heights: with 900, 200 and 120 px it is 580, so an offset of -600 emits true. The height is
     * re-measured on every emission.
     */
    fun bindAppBarScroll(activity: TopicActivity, showNoteDividerSubject: PublishSubject<Boolean>) {
        RxUtils.subscribe(view.appBarLayoutOffsetChanges.`as`(AutoDispose.autoDisposable(activity))) {
            view.findViewById<SwipeRefreshLayout>(R.id.topicSwipeRefreshLayout)!!.isEnabled = it >= 0
            val totalHeight: Int = view.findViewById<AppBarLayout>(R.id.topicAppbarLayout)!!.measuredHeight
            val showTitlePrecondition = totalHeight - getTopBarHeight(activity) - DensityUtils.getDimensionPixelSize(activity, R.dimen.topicTabLayoutHeight)
            val shouldShowNoteDivider = (abs(it) >= showTitlePrecondition)
            showNoteDividerSubject.onNext(shouldShowNoteDivider)
        }
    }

    fun bindTopicInfo(topicInfo: TopicInfo) {
        // The avatar shows the signed-in user, not the topic, clipped to a circle.
        view.findViewById<AvatarView>(R.id.topicJoinAvatarView)!!.bindUser(
                ImageRequestOptions(AccountManager.getUserInfo().avatar, shape = AvatarShape.CIRCLE), null, null, null
        )
        view.findViewById<TextView>(R.id.topicJoinTextView)!!.text = topicInfo.postText
        // Each click is mapped to this topic's info and pushed into joinClickSubject.
        RxUtils.clicks(view.findViewById<LinearLayout>(R.id.matrixTopicJoinBtn)!!).map(JoinClickMapper(topicInfo)).subscribe(joinClickSubject)
    }

    /**
     * Sends a signal on topicAnimSubject and then aborts the app bar's fling whenever the
     * coordinator intercepts a touch, so a finger stops a running fling; with any other behavior
     * type nothing happens.
     */
    fun bindTopicAnimSubject(topicAnimSubject: PublishSubject<Unit>) {
        view.findViewById<TopicCoordinatorLayout>(R.id.topicCoordinatorLayout)!!.setOnInterceptTouchListener(object : TopicCoordinatorLayout.OnInterceptTouchListener {
            override fun onIntercept() {
                val appBarLayout = view.findViewById<AppBarLayout>(R.id.topicAppbarLayout)!!
                val params: CoordinatorLayout.LayoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
                val behavior = params.behavior
                if (behavior is TopicAppBarBehavior) {
                    topicAnimSubject.onNext(Unit)
                    behavior.abortScrollerFling()
                }
            }
        })
    }

    fun setPlaceHolderVisible(visible: Boolean) {
        ViewUtils2.showIf(view.findViewById<View>(R.id.topicPlaceHolderLayout), !visible)
    }

    /**
     * Title bar height plus status bar height, both in pixels, the area the collapsed header keeps
     * on screen.
     */
    private fun getTopBarHeight(activity: TopicActivity): Int {
        return DensityUtils.getDimensionPixelSize(activity, R.dimen.topicTitleBarHeight) + StatusBarUtils.getStatusBarHeight(activity)
    }

    fun getTabLayout(): XYTabLayout {
        return view.findViewById<XYTabLayout>(R.id.matrixTopicTabLayout)!!
    }

    /**
     * Screens with a ratio below 2.15, such as 16:9 at about 1.78, get a 15dp bottom margin on the
     * join button, converted with the system display metrics; taller screens, such as 1080x2400 at
     * about 2.22, keep the layout's margin.
     */
    fun adjustJoinButton(activity: TopicActivity) {
        val screenRatio = getScreenRatio(activity)
        if (screenRatio < 2.15f) {
            MarginHelper.setBottomMargin(view.findViewById<LinearLayout>(R.id.matrixTopicJoinBtn)!!, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics).toInt())
        }

    }

    /**
     * Refresh starts enabled here, and bindAppBarScroll then switches it off whenever the app bar
     * leaves its fully expanded position.
     */
    fun initRefreshLayout() {
        view.findViewById<SwipeRefreshLayout>(R.id.topicSwipeRefreshLayout)!!.isEnabled = true
        view.findViewById<SwipeRefreshLayout>(R.id.topicSwipeRefreshLayout)!!.setProgressBackgroundColorSchemeColor(ColorUtils.getColor(ThemeR.color.xhsTheme_colorWhite))
        view.findViewById<SwipeRefreshLayout>(R.id.topicSwipeRefreshLayout)!!.setColorSchemeResources(ThemeR.color.xhsTheme_colorRed)
        view.findViewById<SwipeRefreshLayout>(R.id.topicSwipeRefreshLayout)!!.setIsOnlyOverScrollEnable(true)
    }

}
