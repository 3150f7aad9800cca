/*
 * Wraps a slide-drawer layout that holds a paged video list and exposes its widgets to a
 * controller as plain calls and Rx streams. The constructor gives the list a pre-binding layout
 * manager and a pager snap helper, so the list settles on one item at a time, and forwards each
 * snap into slideInfoSubject. Drawer callbacks reach orientationSubject only after
 * enableSlideListener(true) installs the listener. Both subjects are hot, so a subscriber sees
 * only events sent after it subscribes. The impression helper and the error popup are kept in
 * fields so that later calls can unbind or dismiss the instance made earlier.
 */
package app.feed.operate

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.lorvodex.matrix.R
import com.lorvodex.matrix.base.widgets.recyclerview.PreOnBindViewLinearLayoutManager
import com.lorvodex.matrix.base.widgets.slidedrawer.SlideDrawerLayout
import com.lorvodex.matrix.videofeed.utils.SnapRvSlideHelper
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import com.lorvodex.redview.widgets.SaveProgressView
import com.lorvodex.xhstheme.R.color
import feed.videosave.CellularUnicomDialog
import app.image.fresco.LoadState
import app.image.fresco.pagingWithUp as observeLoadMore
import app.videofeed.notefeed.presenter.MultiClickLikeHelper
import app.framework.BasePresenter2
import app.impression.ImpressionHelper
import ui.statusbar.StatusBarUtils
import app.core.utils.resource.ResourceUtils
import app.core.utils.view.clicks
import com.jakewharton.rxbinding3.recyclerview.scrollStateChanges
import io.reactivex.Observable
import io.reactivex.functions.Predicate
import io.reactivex.subjects.PublishSubject

class VideoFeedPresenter(view: SlideDrawerLayout) : BasePresenter2<SlideDrawerLayout>(view) {

    /**
     * Null until setupImpressionTracking first runs; the field lets a later setup or
     * pauseImpressionTracking unbind the helper bound before.
     */
    private var impressionHelper: ImpressionHelper<Any>? = null
    /**
     * Each call to showPlayErrorToast replaces this reference, so dismissErrorPopup and
     * isErrorPopupShowing act only on the newest popup.
     */
    private var errorPopup: PopupWindow? = null
    /**
     * A PublishSubject does not replay, so snaps that happen before observeSlideInfo is subscribed
     * are lost.
     */
    private val slideInfoSubject = PublishSubject.create<ListSlideInfo>()
    /**
     * The second element is null for the opened, closed and sliding events, and set only for slide
     * start and slide end.
     */
    private val orientationSubject = PublishSubject.create<Pair<SlideState, SlideDrawerLayout.Orientation?>>()

    init {
        view.findViewById<RecyclerView>(R.id.videoFeedList).apply {
            // setPreLoadEnabled and setScrollEnabled reach this manager through a safe cast, so
            // they quietly do nothing if a different manager type is installed here.
            layoutManager = PreOnBindViewLinearLayoutManager(context).also {
                it.setPreBindSpace(100)
            }
            // SnapRvSlideHelper is given the same snap helper, and the direction and Int from its
            // callback are passed on unchanged as a ListSlideInfo.
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(this)

            SnapRvSlideHelper(this,
                snapHelper,
                object : SnapRvSlideHelper.SlideCallback {
                    override fun onSlide(
                        state: SnapRvSlideHelper.SlideDirection,
                        i: Int
                    ) {
                        slideInfoSubject.onNext(ListSlideInfo(state, i))
                    }
                })
        }
        view.findViewById<SlideDrawerLayout>(R.id.slideDrawerLayout)
            .setMScrollCoefficient(0.5f)
    }

    fun getFeedList(): RecyclerView = view.findViewById(R.id.videoFeedList)
    fun getProgressView(): SaveProgressView = view.findViewById(R.id.progressView)
    fun setPreLoadEnabled(enabled: Boolean) {
        view.findViewById<RecyclerView>(R.id.videoFeedList).apply {
            (layoutManager as? PreOnBindViewLinearLayoutManager)?.setPreloadEnabled(enabled)
        }
    }

    /** Locks or frees the feed's paging, as landscape and the comment panel need. */
    fun setScrollEnabled(enabled: Boolean) {
        (getFeedList().layoutManager as? PreOnBindViewLinearLayoutManager)?.setScrollEnabled(enabled)
    }

    /**
     * Only toggles isEnabled; any slide listener already installed stays attached.
     */
    fun setSlideEnabled(enabled: Boolean) {
        view.findViewById<SlideDrawerLayout>(R.id.slideDrawerLayout).apply {
            isEnabled = enabled
        }
    }

    /**
     * Uses a hard cast, so it throws ClassCastException if the manager is not a
     * LinearLayoutManager, whereas findFirstVisiblePosition falls back to -1 in that case.
     */
    fun getFirstVisibleItemPosition(): Int {
        return (getFeedList().layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }

    /**
     * Returns null when the item at that adapter position is not currently laid out.
     */
    fun findViewHolderAt(position: Int): RecyclerView.ViewHolder? {
        return getFeedList().findViewHolderForAdapterPosition(position)
    }

    /**
     * Emits RecyclerView's scroll-state ints (0 idle, 1 dragging, 2 settling) on each change.
     */
    fun observeScrollEvents(): Observable<Int> {
        return getFeedList().scrollStateChanges()
    }

    fun observeSlideInfo(): Observable<ListSlideInfo> {
        return slideInfoSubject
    }

    /**
     * A new dialog is built and shown on every call.
     */
    fun showUnicomDialog(listener: CellularUnicomDialog.UnicomDialogListener) {
        CellularUnicomDialog(view.context).apply {
            setListener(listener)
            show()
        }
    }

    fun showContentDrawer() {
        view.findViewById<SlideDrawerLayout>(R.id.slideDrawerLayout).slideTo(SlideDrawerLayout.Panel.Content)
    }

    /**
     * The string resource must be at least 8 characters long, or setSpan throws. Characters 0 to 6
     * are gray and characters from 8 to the end are bold and white, which leaves the character at
     * index 7 unstyled. The returned Observable emits clicks on the toast text, and the popup
     * stays up until dismissErrorPopup is called.
     */
    fun showPlayErrorToast(context: Context): Observable<Unit> {
        val text = context.getString(R.string.matrix_video_feed_play_error_feedback)
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            ForegroundColorSpan(
                ResourceUtils.getColor(
                    context,
                    color.xhsTheme_colorGrayLevel4
                )
            ), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            8,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(
                ResourceUtils.getColor(
                    context,
                    color.xhsTheme_colorWhite
                )
            ), 8, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val contentView = LayoutInflater.from(context).inflate(R.layout.matrix_clickable_toast, null)
        val mToast = contentView.findViewById<TextView>(R.id.toast)
        mToast.text = spannableString
        // Because the popup is not focusable and outside touches are not consumed, the feed
        // underneath stays usable while the toast text itself still takes taps.
        errorPopup = PopupWindow(context).apply {
            this.contentView = contentView
            this.width = ViewGroup.LayoutParams.WRAP_CONTENT
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            this.isTouchable = true
            this.isFocusable = false
            this.isOutsideTouchable = false
            this.setBackgroundDrawable(context.getDrawable(color.xhsTheme_colorTransparent))
            // The y offset is the status bar height, so a TOP-anchored popup sits just below the
            // status bar.
            this.showAtLocation(view, Gravity.TOP, 0, StatusBarUtils.getStatusBarHeight(context))
        }
        return mToast.clicks()
    }

    fun isDrawerOpen(): Boolean = view.findViewById<SlideDrawerLayout>(R.id.slideDrawerLayout).isDrawerOpen()

    fun dismissErrorPopup() {
        errorPopup?.dismiss()
    }

    fun showDrawer() {
        view.findViewById<SlideDrawerLayout>(R.id.slideDrawerLayout).slideTo(SlideDrawerLayout.Panel.Drawer)
    }

    fun isErrorPopupShowing(): Boolean = errorPopup?.isShowing == true

    // 把抽屉的滑动回调转成 orientationSubject 的事件
    private val onSlideListener by lazy {
        object : SlideDrawerLayout.OnSlideListener {
            override fun onOpened() {
                orientationSubject.onNext(SlideState.COMPLETELY_OPEN to null)
            }

            override fun onSlideStart(orientation: SlideDrawerLayout.Orientation) {
                orientationSubject.onNext(SlideState.SLIDE_BEGIN to orientation)
            }

            override fun onSlideEnd(orientation: SlideDrawerLayout.Orientation) {
                orientationSubject.onNext(SlideState.SLIDE_END to orientation)
            }

            override fun onClosed() {
                orientationSubject.onNext(SlideState.COMPLETELY_CLOSED to null)
            }

            override fun onSliding() {
                orientationSubject.onNext(SlideState.SLIDEING to null)
            }
        }
    }

    // 过滤掉 OTHERS 状态
    private object NotOthersPredicate :
        Predicate<LoadState> {
        /**
         * Passes every LoadState except OTHERS.
         */
        override fun test(t: LoadState): Boolean {
            return t != LoadState.OTHERS
        }
    }

    /**
     * The extension imported as observeLoadMore receives 1 and loadFinish unchanged, and the
     * filter keeps OTHERS states out of the result.
     */
    fun observeLoadFinished(loadFinish: () -> Boolean): Observable<LoadState> {
        val list = view.findViewById<RecyclerView>(R.id.videoFeedList)
        return list.observeLoadMore(1, loadFinish)
            .filter(NotOthersPredicate)
    }

    fun showOverlayTip(
        screenX: Float,
        screenY: Float,
        screenWidth: Float,
        text: String
    ) {
        // The tip is drawn into the main_content frame at the given screen point, with the screen
        // width passed along.
        MultiClickLikeHelper.INSTANCE.showLike(
            screenX,
            screenY,
            screenWidth,
            view.context,
            view.findViewById<FrameLayout>(R.id.main_content),
            text
        )
    }

    fun setFeedAdapter(adapter: MultiTypeAdapter) {
        view.findViewById<RecyclerView>(R.id.videoFeedList).apply {
            this.adapter = adapter
        }
    }

    /**
     * Returns -1 both when the manager is not a LinearLayoutManager and when no item is visible.
     */
    fun findFirstVisiblePosition(): Int {
        return (getFeedList().layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
            ?: -1
    }

    fun findLastVisiblePosition(): Int {
        return (getFeedList().layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
            ?: -1
    }

    fun getSlideEvents(): Observable<Pair<SlideState, SlideDrawerLayout.Orientation?>> {
        return orientationSubject
    }

    fun setupImpressionTracking(
        distinct: (Int, View) -> Any?,
        filter: (Int, View) -> Boolean,
        minTime: Long,
        impressionCall: (Int, View) -> Unit
    ) {
        // Unbinding first keeps a single helper attached to the list when setup is called again.
        impressionHelper?.unbind()
        impressionHelper = ImpressionHelper<Any>(view.findViewById<RecyclerView>(R.id.videoFeedList)).apply {
            setMinTime(minTime)
            setDistinct(distinct)
            setFilter(filter)
            setImpressionCall(impressionCall)
            bind()
        }
        impressionHelper?.checkImpression()
    }

    /**
     * The listener is installed only on enable; disabling keeps it attached and only turns the
     * layout off.
     */
    fun enableSlideListener(enable: Boolean) {
        if (enable) {
            view.findViewById<SlideDrawerLayout>(R.id.slideDrawerLayout).apply {
                setMOnSlideListener(onSlideListener)
                isEnabled = true
            }
        } else {
            view.findViewById<SlideDrawerLayout>(R.id.slideDrawerLayout).apply {
                isEnabled = false
            }
        }
    }

    /**
     * Does nothing when the next index would reach itemCount. For example, with 5 items and first
     * visible 4, 4+1 >= 5 and no scroll happens; with first visible 3, it smooth-scrolls to 4. An
     * empty or missing adapter gives itemCount 0, so no scroll happens.
     */
    fun scrollToNextItem() {
        val firstVisibleItem = getFirstVisibleItemPosition()
        val findLastCompletelyVisibleItemPosition = getFirstVisibleItemPosition()
        val itemCount = getFeedList().adapter?.itemCount ?: 0
        if (findLastCompletelyVisibleItemPosition + 1 >= itemCount) {
            return
        }
        getFeedList().smoothScrollToPosition(firstVisibleItem + 1)
    }

    fun scrollToPosition(position: Int) {
        getFeedList().scrollToPosition(position)
    }

    /**
     * The helper reference is kept after unbinding; calling setupImpressionTracking again binds a
     * fresh one.
     */
    fun pauseImpressionTracking() {
        impressionHelper?.unbind()
    }
}
