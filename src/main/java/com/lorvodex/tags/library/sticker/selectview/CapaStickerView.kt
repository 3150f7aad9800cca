/*
 * Shows a sticker panel whose inner stickerView slides up and down by animating its top margin. It
 * has two modes: a tabbed pager of image stickers loaded through StickerPresenter, which reports
 * back via updateStickers and refresh, and a four-column grid of dynamic stickers fetched in pages
 * from the page service by search keyword. A sticker chosen in the pager comes in on
 * actionSubject, which is handed to the pager adapter, and goes either to onStickerClickListener
 * or to selectViewCallBack; the panel then closes. togglePanel, expandPanel, dismiss and the
 * shared animator all read and write isShow, recommendMode and resetEnabled. Both expandPanel and
 * dismiss return early while the animator is running.
 */
package com.lorvodex.tags.library.sticker.selectview

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.ScopeProvider
import com.lorvodex.resource_library.bean.ImageExtraInfo
import com.lorvodex.tags.library.R
import com.lorvodex.tags.library.entity.DynamicStickerBeanV2
import com.lorvodex.tags.library.sticker.model.CapaStickerModel
import com.lorvodex.tags.library.sticker.selectview.adapter.DynamicStickerAdapter
import com.lorvodex.tags.library.sticker.selectview.adapter.StickerPagerAdapter
import com.lorvodex.tags.library.sticker.selectview.bean.CurrentImageId
import com.lorvodex.tags.library.widget.InfiniteScrollListener
import com.lorvodex.tags.library.widget.NetErrorView
import com.lorvodex.widgets.XYTabLayout
import com.lorvodex.xhstheme.R.color
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.tags_layout_sticker_panel.view.*
import app.utils.async.SchedulerProvider
import app.core.ui.text.SimpleTextWatcher as TextWatcherAdapter
import app.utils.display.DensityUtils
import app.modules.base.utils.DisplayUtils
import com.app.utils.tools.NetworkTypeUtils
import base.utils.ThreadUtils
import app.utils.view.ViewUtils2
import lib.common.editor.sticker.BirthdayTagsType
import app.core.entities.sticker.StickerData
import lib.core.sticker.model.StickerItem
import app.core.entities.sticker.StickerType
import app.net.conn.NetworkConnManager
import app.input.TagLog
import app.service.pages.PageServiceProvider
import app.capa.tags.sticker.StickerPresenter
import app.capa.tags.sticker.view.StickerCallback
import app.capa.tags.sticker.view.StickerTitleHolder
import app.capa.tags.sticker.view.StickerTracker
import app.theme.ColorUtils
import com.lorvodex.login.utils.KeyboardUtils
import app.widgets.toast.ToastUtils
import tracker.model.NoteType

class CapaStickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), StickerCallback {

    /**
     * The setter passes the type to StickerTracker and to both adapters. Short notes hide the
     * search entry. Long notes load image stickers with index 2, and every other type uses 1.
     */
    var noteType: NoteType = NoteType.short_note
        set(value) {
            field = value
            StickerTracker.noteType = value
            pagerAdapter.noteType = value
            stickerAdapter?.noteType = value
        }
    /**
     * Only forwarded to StickerTracker as its page source. The view does not read it again.
     */
    var sessionId: String = ""
        set(value) {
            field = value
            StickerTracker.pageSource = value
        }

    /**
     * The presenter gets this view as its StickerCallback, so its loads finish in updateStickers
     * and refresh.
     */
    private val presenter = StickerPresenter(this)

    /**
     * Shared with pagerAdapter and subscribed once on the main thread in initActionObserver. Each
     * emitted model is applied and then closes the panel.
     */
    private val actionSubject = PublishSubject.create<CapaStickerModel>()

    val currentImageId = CurrentImageId()

    private val pagerAdapter = StickerPagerAdapter(context, actionSubject, currentImageId)

    /**
     * screenHeight is used as the hidden top margin. collapsedHeight is the visible panel height:
     * 420dp in recommend mode and 620dp in search mode. For example, with a 2000px screen, 1260px
     * panel and 72px status bar, expanding animates to a margin of 668px.
     */
    private var screenHeight = DensityUtils.getScreenHeight()
    private var collapsedHeight = DensityUtils.dp2px(420f)

    /**
     * Set before the show or hide animation starts. The animator reads it to decide the final
     * visibility.
     */
    var isShow: Boolean = false

    var imageInfoList: List<ImageExtraInfo>? = null

    var showCallBack: ((Boolean) -> Unit)? = null
    var checkBirthdayListener: (() -> StickerData?)? = null

    /**
     * Starts false so the first tab selection, fired while the tabs are set up, is not reported to
     * StickerTracker.
     */
    private var tabChanged = false

    /**
     * Matches the tab text against the adapter's page titles. Returns -1 when no title matches.
     */
    private fun indexOfTab(tab: XYTabLayout.Tab) : Int {
        return pagerAdapter.getPageTitles().indexOf(tab.text)
    }

    private fun noteTypeIndex(type: NoteType) : Int {
        return when (type) {
            NoteType.long_note -> 2
            else -> 1
        }
    }

    fun createBirthdayTag(birthdayTagsType: BirthdayTagsType): StickerData {
        return StickerData(StickerType.BIRTHDAY_STICKER, birthdayTagsType = birthdayTagsType)
    }

    /**
     * Applies the selected style (full white text and a visible underline) to whichever tab is
     * currently selected. setCustomTab calls it after replacing tab views, because the new views
     * start unstyled.
     */
    fun highlightSelectedTab() {
        val tab = stickerTab.getTabAt(stickerTab.selectedTabPosition)
        val filterText = tab?.customView?.findViewById<TextView>(R.id.filterTabTv)
        val filterLine = tab?.customView?.findViewById<View>(R.id.filterTabLine)
        val holder = StickerTitleHolder(filterText, filterLine)
        holder.textView?.setTextColor(ColorUtils.getColor(color.xhsTheme_colorWhitePatch1))
        holder.view?.let { ViewUtils2.show(it) }
    }

    private fun highlightTab(tab: XYTabLayout.Tab?) {
        val filterText = tab?.customView?.findViewById<TextView>(R.id.filterTabTv)
        val filterLine = tab?.customView?.findViewById<View>(R.id.filterTabLine)
        StickerTitleHolder(filterText, filterLine).apply {
            textView?.setTextColor(ColorUtils.getColor(color.xhsTheme_colorWhitePatch1))
            filterLine?.let { ViewUtils2.show(it) }
        }
    }

    /**
     * Uses invisible instead of hide so the underline keeps its space and the tab width does not
     * jump when selection moves.
     */
    private fun dimTab(tab: XYTabLayout.Tab?) {
        val filterText = tab?.customView?.findViewById<TextView>(R.id.filterTabTv)
        val filterLine = tab?.customView?.findViewById<View>(R.id.filterTabLine)
        StickerTitleHolder(filterText, filterLine).apply {
            textView?.setTextColor(ColorUtils.getColor(color.xhsTheme_colorWhitePatch1_alpha_50))
            filterLine?.let { ViewUtils2.invisible(it) }
        }
    }

    /**
     * Only the end of an animation is handled. It sets the final visibility from isShow, and after
     * a hide it tells selectViewCallBack the panel was dismissed.
     */
    private val animatorListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            ViewUtils2.showIf(this@CapaStickerView, isShow)
            if (!isShow) {
                this@CapaStickerView.selectViewCallBack.dismissSelectViewCallBack()
            }
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    interface SelectViewCallBack {
        fun showSelectViewCallBack()

        fun dismissSelectViewCallBack()

        fun addStickerCallBack(item: CapaStickerModel)
    }

    /**
     * Default callback, so the view can call selectViewCallBack without null checks before a host
     * assigns one.
     */
    internal class NoOpSelectViewCallBack : SelectViewCallBack {
        override fun showSelectViewCallBack() {}

        override fun dismissSelectViewCallBack() {}

        override fun addStickerCallBack(sticker: CapaStickerModel) {}
    }

    /**
     * Error consumer for the actionSubject subscription. Any error is only logged through TagLog.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            logError(e)
        }

        private fun logError(e: Throwable) {
            TagLog.logError(e)
        }
    }

    var selectViewCallBack: SelectViewCallBack = NoOpSelectViewCallBack()

    /**
     * The single animator for the top margin. Its update and end listeners are attached once in
     * initActionObserver, and each show or hide only resets its values.
     */
    val animator = ValueAnimator()

    /**
     * Animates from the current margin to target minus the status bar height over 300ms. For a
     * hide, the target is screenHeight, so the panel ends below the visible area.
     */
    private fun setAndStartAnimator(target: Int) {
        animator.duration = 300
        val statusBarHeight = DisplayUtils.getStatusBarHeight()
        animator.setIntValues(getTopMargin(), target - statusBarHeight)
        animator.start()
    }

    /**
     * Gives each existing tab the custom layout and its title. A title whose index has no tab is
     * skipped, because getTabAt returns null there.
     */
    private fun setCustomTab(list: List<String>) {
        val last = list.size - 1

        for (i in list.indices) {
            val title = list[i]
            stickerTab.getTabAt(i)?.apply {
                setCustomView(R.layout.tag_custom_sticker_tab)
                customView?.findViewById<TextView>(R.id.filterTabTv)?.text = title
            }
            if (i == last) {
                break
            }
        }
        highlightSelectedTab()
    }

    /**
     * The visibility switch happens once 90% of the animation is done, so the panel appears or
     * disappears near the end. animatedValue is an Int because the values were set with
     * setIntValues.
     */
    private fun onAnimatorUpdate(updatedAnimator: ValueAnimator) {
        if (updatedAnimator.animatedFraction >= 0.9) {
            ViewUtils2.showIf(this, isShow)
        }
        setTopMargin(updatedAnimator.animatedValue as Int)
    }

    /**
     * Does nothing in recommend mode. An empty or null keyword resets offset to 0 and asks for 50
     * recommended items. A keyword asks for 30 and keeps the current offset, which onLoadMore
     * advances for later pages.
     */
    private fun searchStickers(keyword: String?) {
        if (!recommendMode) {
            if (NetworkConnManager.instance.isRunning())  {
                ViewUtils2.hide(stickerErrorView)
                ViewUtils2.hide(loadingProgress)
                ViewUtils2.show(dynamicStickerRv)
                loading = true
                if (keyword == null || keyword.isEmpty()) {
                    offset = 0
                    pageSize = 50
                } else {
                    pageSize = 30
                }
                // The UNBOUND scope ties the request to no lifecycle. A late response still
                // updates the list and views.
                PageServiceProvider.instance.pageService.getDynamicSticker(keyword, offset, pageSize)
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`<ObservableSubscribeProxy<List<DynamicStickerBeanV2>>>(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                    .subscribe(Consumer {
                        // Offset 0 is a first page, so it replaces the list. Later pages append to
                        // the same list the adapter holds.
                        if (offset == 0) {
                            stickerList.clear()
                        }
                        stickerList.addAll(it)
                        // A RecyclerView must not be notified while it is computing layout, so the
                        // update is posted. The loading flag and source are set inside the post so
                        // they change together with the data.
                        if (dynamicStickerRv.isComputingLayout) {
                            dynamicStickerRv.post {
                                stickerAdapter?.notifyDataSetChanged()
                                loading = false
                                if (keyword == null || keyword.isEmpty()) {
                                    // The source label tells the adapter whether the items are
                                    // recommended or searched results.
                                    stickerAdapter?.source = "giphy_recommend"
                                } else {
                                    stickerAdapter?.source = "giphy_search"
                                }
                            }
                        } else {
                            stickerAdapter?.notifyDataSetChanged()
                            loading = false
                            if (keyword == null || keyword.isEmpty()) {
                                stickerAdapter?.source = "giphy_recommend"
                            } else {
                                stickerAdapter?.source = "giphy_search"
                            }
                        }

                        // An empty result shows the empty message only on a first page. An empty
                        // later page just hides the label.
                        if (stickerList.isEmpty()) {
                            if (offset == 0) {
                                ViewUtils2.show(hotStickerText)
                                hotStickerText.text = resources.getText(R.string.tags_sticker_empty_text)
                            } else {
                                ViewUtils2.hide(hotStickerText)
                            }
                        } else {
                            if (keyword == null || keyword.isEmpty()) {
                                ViewUtils2.show(hotStickerText)
                                hotStickerText.text = resources.getText(R.string.tags_sticker_panel_hot_search_text)
                            } else
                                ViewUtils2.hide(hotStickerText)
                        }
                    }, Consumer {
                        // Clears loading so infinite scroll can try again. The error view is shown
                        // only if the panel is still in search mode when the failure arrives.
                        loading = false

                        ViewUtils2.hide(hotStickerText)
                        ViewUtils2.hide(dynamicStickerRv)
                        if (!recommendMode) {
                            ViewUtils2.show(stickerErrorView)
                        }
                        ViewUtils2.hide(loadingProgress)
                    })
            } else {
                // Without a running network connection, no request is made and the error view is
                // shown instead of the grid.
                ViewUtils2.hide(hotStickerText)
                ViewUtils2.hide(dynamicStickerRv)
                ViewUtils2.show(stickerErrorView)
                ViewUtils2.hide(loadingProgress)
            }
        }
    }

    /**
     * Runs 200ms later through ThreadUtils. With no sticker pages it shows the error view and
     * hides the search entry. Otherwise it shows the search entry for non-short notes.
     */
    override fun refresh() {
        ThreadUtils.postDelayed(200, Runnable {
            if (!hasStickers()) {
                ViewUtils2.hide(spaceLine)
                ViewUtils2.hide(searchIcon)
                ViewUtils2.show(stickerErrorView)
                ViewUtils2.hide(loadingProgress)
                return@Runnable
            }
            if (noteType != NoteType.short_note) {
                ViewUtils2.show(spaceLine)
                ViewUtils2.show(searchIcon)
            }
            ViewUtils2.hide(stickerErrorView)
            ViewUtils2.hide(loadingProgress)
        })
    }

    /**
     * Pages and titles are set before the adapter is notified. setCustomTab runs after that
     * because it looks up tabs by index.
     */
    override fun updateStickers(data: List<List<StickerItem>>, titleList: List<String>) {
        pagerAdapter.setStickerPages(data)
        pagerAdapter.setPageTitles(titleList)
        pagerAdapter.notifyDataSetChanged()
        if (hasStickers() && noteType != NoteType.short_note) {
            ViewUtils2.show(spaceLine)
            ViewUtils2.show(searchIcon)
        }
        setCustomTab(titleList)
        ViewUtils2.hide(stickerErrorView)
        ViewUtils2.hide(loadingProgress)
    }

    /**
     * False when the pages are null as well as when they are empty.
     */
    private fun hasStickers(): Boolean {
        return pagerAdapter.getStickerPages()?.isNotEmpty() ?: false
    }

    /**
     * recommendMode is true for the pager and false for the search grid. resetEnabled set to false
     * makes the next dismiss skip everything, and dismiss then turns it back on.
     */
    private var recommendMode = true
    private var resetEnabled = true

    private var offset = 0
    private var pageSize = 30
    private var loading = false
    /**
     * Cleared on every text change. onLoadMore swallows the first trigger after that and loads
     * only on a later one.
     */
    private var searchActive = false

    /**
     * This exact list instance is passed to DynamicStickerAdapter, so the adapter sees it filled
     * in place.
     */
    private val stickerList = mutableListOf<DynamicStickerBeanV2>()
    private var stickerAdapter: DynamicStickerAdapter? = null
    var onStickerClickListener: ((DynamicStickerBeanV2) -> Unit)? = null

    private fun getTopMargin(): Int {
        val layoutParams1 = stickerView.layoutParams as ViewGroup.MarginLayoutParams
        return layoutParams1.topMargin
    }

    /**
     * The layout params are assigned back so the new margin triggers a relayout.
     */
    private fun setTopMargin(i: Int) {
        val layoutParams1 = stickerView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams1.topMargin = i
        stickerView.layoutParams = layoutParams1
    }

    /**
     * Resets to recommend mode before clearing the text. Because recommendMode is set first, the
     * text watcher's searchStickers call returns at once.
     */
    private fun dismiss() {
        if (resetEnabled) {
            collapsedHeight = DensityUtils.dp2px(420f)
            recommendMode = true

            ViewUtils2.hide(deleteBtn)
            ViewUtils2.hide(stickerErrorView)
            searchEdit.setText("")
            KeyboardUtils.hideKeyboard(context)
            // If an animation is still running, the reset above has already happened, but the
            // panel stays shown and isShow is unchanged.
            if (this.animator.isRunning)
                return
            this.isShow = false

            setAndStartAnimator(screenHeight)
            StickerTracker.instance.clearSelectedIds()
            showCallBack?.invoke(false)
        }
        resetEnabled = true
    }

    /**
     * Inflation must come first, because every view used by the init helpers comes from the
     * inflated layout. The top margin is set to screenHeight in a post, once layout params exist,
     * so the panel starts hidden.
     */
    fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.tags_layout_sticker_panel, this)
        initViewPager()
        this@CapaStickerView.setOnClickListener {
            dismiss()
            // A tap outside the panel closes it and reports a short-note sticker event with a
            // fixed label.
            StickerTracker.instance.reportNoteSticker(NoteType.short_note, "无")
        }

        post {
            setTopMargin(screenHeight)
        }
        // Taps inside the panel land here instead of on the outer view. Because resetEnabled is
        // false, the dismiss call skips its body, so the panel stays open.
        stickerView.setOnClickListener {
            resetEnabled = false
            dismiss()
            if (!recommendMode)
                KeyboardUtils.hideKeyboard(context)
        }

        initSearchEdit()
        initSearchActions()
        initDynamicStickerList()
        initErrorView()
        initActionObserver()
    }

    fun initViewPager() {
        stickerViewPager.adapter = pagerAdapter
        // The lambda reads the pager's item at call time, so the adapter always gets the live
        // page.
        pagerAdapter.currentPageProvider = {
            stickerViewPager.currentItem
        }
        stickerTab.setupWithViewPager(stickerViewPager)
        stickerTab.setSmoothScrollingEnabled(true)
        stickerViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                pagerAdapter.refreshPage(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        stickerTab.addOnTabSelectedListener(object : XYTabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: XYTabLayout.Tab?) {}

            // Every selection restyles the tab, but only selections after the first are reported,
            // as controlled by tabChanged.
            override fun onTabSelected(tab: XYTabLayout.Tab) {
                highlightTab(tab)
                if (tabChanged)
                    StickerTracker.instance.reportStickerType(indexOfTab(tab), tab.text.toString())
                tabChanged = true
            }

            override fun onTabUnselected(tab: XYTabLayout.Tab?) {
                dimTab(tab)
            }
        })
    }

    fun initSearchEdit() {
        searchEdit.addTextChangedListener(object : TextWatcherAdapter() {
            // Each change restarts paging at offset 0 and loads the first page. Empty or null text
            // loads the recommended list with an empty keyword.
            override fun afterTextChanged(s: Editable?) {
                offset = 0
                searchActive = false
                if (s != null) {
                    if (s.isEmpty()) {
                        ViewUtils2.hide(deleteBtn)
                        searchStickers("")
                    } else {
                        ViewUtils2.show(deleteBtn)
                        val searchKey = s.toString()
                        searchStickers(searchKey)
                    }
                } else {
                    ViewUtils2.hide(deleteBtn)
                    searchStickers("")
                }
            }
        })

        // Clearing the text also fires the watcher, which reloads recommendations.
        deleteBtn.setOnClickListener {
            searchEdit.setText("")
            ViewUtils2.hide(deleteBtn)
        }
    }

    fun initSearchActions() {
        // Switches to search mode at 620dp. recommendMode is cleared before searchStickers so the
        // request actually runs. The margin jumps directly while animatePanel grows the height
        // from 420dp to 620dp.
        searchIcon.setOnClickListener {
            collapsedHeight = DensityUtils.dp2px(620f)

            setTopMargin(screenHeight - collapsedHeight)
            recommendMode = false
            animatePanel(true)
            ViewUtils2.hide(recommendTab)
            ViewUtils2.hide(stickerViewPager)
            ViewUtils2.show(searchTab)
            ViewUtils2.show(dynamicStickerRv)
            searchEdit.requestFocus()
            KeyboardUtils.showKeyboard(context)
            searchStickers("")
        }

        // Goes back to recommend mode before clearing the text, so the watcher's search is
        // ignored, and shrinks the height back to 420dp.
        cancelText.setOnClickListener {
            collapsedHeight = DensityUtils.dp2px(420f)

            setTopMargin(screenHeight - collapsedHeight)
            recommendMode = true

            ViewUtils2.hide(stickerErrorView)
            ViewUtils2.hide(loadingProgress)
            ViewUtils2.hide(searchTab)
            ViewUtils2.hide(hotStickerText)
            ViewUtils2.hide(dynamicStickerRv)
            animatePanel(false)
            searchEdit.setText("")
            ViewUtils2.show(recommendTab)
            ViewUtils2.show(stickerViewPager)

            KeyboardUtils.hideKeyboard(context)
        }
    }

    fun initDynamicStickerList() {
        stickerAdapter = DynamicStickerAdapter(context, stickerList)
        dynamicStickerRv.layoutManager = GridLayoutManager(context, 4)
        // The presenter checks each URL and starts downloads. The adapter only calls these
        // lambdas.
        stickerAdapter?.localPathChecker = {url: String ->
            presenter.checkUrlType(url)
        }
        stickerAdapter?.run {
            downloadStarter = {item, listener ->
                presenter.loadDynamicSticker(item, listener)
            }
            // The clicked position indexes the shared stickerList. togglePanel then closes the
            // panel, because it is shown whenever the grid can be clicked.
            setOnItemClickListener {
                onStickerClickListener?.invoke(stickerList[it])
                togglePanel()
            }
        }
        dynamicStickerRv.adapter = stickerAdapter

        // Returning false hides the keyboard without consuming the touch, so scrolling still
        // works.
        dynamicStickerRv.setOnTouchListener { _, _ ->
            KeyboardUtils.hideKeyboard(context)
            false
        }

        dynamicStickerRv.addOnScrollListener(object : InfiniteScrollListener(dynamicStickerRv.layoutManager as GridLayoutManager) {
            // Only a non-empty search pages. While offset is below 180 it adds pageSize. With 30
            // per page, that loads offsets 30 through 180: seven pages counting the first, so at
            // most 210 items.
            override fun onLoadMore() {
                val searchInputText = searchEdit.text.toString()
                if (searchInputText.isEmpty()) {
                    return
                }
                if (!searchActive) {
                    searchActive = true
                    return
                }
                if (offset < 180) {
                    offset += pageSize
                    searchStickers(searchEdit.text.toString())
                }
            }

            override fun isLoading(): Boolean {
                return loading
            }
        })
    }

    fun initErrorView() {
        stickerErrorView.setOnRetryListener(object : NetErrorView.RetryListener{
            // Needs connectivity. Otherwise it shows a toast and stops. Recommend mode reloads
            // image stickers when imageInfoList is set. Search mode reruns the current text at the
            // current offset.
            override fun onRetry() {
                if (!NetworkTypeUtils.isConnected()) {
                    ToastUtils.show(R.string.tag_net_error_tip)
                    return
                }
                if (recommendMode) {
                    if (imageInfoList != null) {
                        presenter.loadImageStickers(imageInfoList!!, noteTypeIndex(noteType))
                    }
                } else {
                    searchStickers(searchEdit.text.toString())
                }
            }
        })
    }

    fun initActionObserver() {
        animator.addUpdateListener { onAnimatorUpdate(it) }
        animator.addListener(animatorListener)

        actionSubject.observeOn(AndroidSchedulers.mainThread())
            .`as`<ObservableSubscribeProxy<CapaStickerModel>>(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe(Consumer {
                // A dynamic model (type 1) outside short notes is wrapped into a bean with only
                // its local path. It goes to onStickerClickListener, the same route as a grid
                // pick. Every other model goes to selectViewCallBack.
                if (it.dynamicStickerType == 1 && noteType != NoteType.short_note) {
                    val dynamicStickerBean = DynamicStickerBeanV2()
                    dynamicStickerBean.localPath = it.dynamicStickerPath
                    onStickerClickListener?.invoke(dynamicStickerBean)
                } else {
                    selectViewCallBack.addStickerCallBack(it)
                }
                dismiss()
            }, ErrorLogger)
    }

    fun setStickerBackground(color: Int) {
        stickerView.setBackgroundColor(color)
    }

    /**
     * Builds a new 200ms animator on each call that sets stickerView's height between 420dp and
     * 620dp in the requested direction.
     */
    private fun animatePanel(expand: Boolean) {
        var animatorHeight = ValueAnimator.ofInt(DensityUtils.dp2px(420f), DensityUtils.dp2px(620f))
        if (!expand) {
            animatorHeight = ValueAnimator.ofInt(DensityUtils.dp2px(620f), DensityUtils.dp2px(420f))
        }
        animatorHeight.addUpdateListener { _ ->
            val params = stickerView.layoutParams as LinearLayout.LayoutParams
            params.height = animatorHeight.animatedValue as Int
            stickerView.requestLayout()
        }
        animatorHeight.duration = 200
        animatorHeight.start()
    }

    /**
     * Loads image stickers only when no pages exist and imageInfoList has been set.
     */
    fun loadStickersIfEmpty() {
        if (!hasStickers()) {
            val list = imageInfoList
            if (list != null) {
                presenter.loadImageStickers(list, noteTypeIndex(noteType))
            }
        }
    }

    fun clearSelectedPage() {
        pagerAdapter.refreshPage(null)
    }

    /**
     * When shown, this closes the panel. Otherwise it restores the recommend layout, hides the
     * search entry and uses a 38dp tab margin for short notes, or 12dp for others. It resets the
     * height to 420dp, loads stickers if there are none, then expands and clears the selected
     * page. collapsedHeight is not reset here; dismiss resets it.
     */
    fun togglePanel() {
        if (isShow) {
            dismiss()
        } else {
            visibility = View.VISIBLE
            ViewUtils2.show(recommendTab)
            ViewUtils2.show(stickerViewPager)
            ViewUtils2.hide(searchTab)
            ViewUtils2.hide(hotStickerText)
            ViewUtils2.hide(dynamicStickerRv)
            if (noteType == NoteType.short_note) {
                ViewUtils2.hide(spaceLine)
                ViewUtils2.hide(searchIcon)
                (stickerTab.layoutParams as LinearLayout.LayoutParams).marginStart = DensityUtils.dp2px(38f)
            } else {
                if (hasStickers()) {
                    ViewUtils2.show(spaceLine)
                    ViewUtils2.show(searchIcon)
                } else {
                    ViewUtils2.hide(spaceLine)
                    ViewUtils2.hide(searchIcon)
                }
                (stickerTab.layoutParams as LinearLayout.LayoutParams).marginStart = DensityUtils.dp2px(12f)
            }
            (stickerView.layoutParams as LinearLayout.LayoutParams).height = DensityUtils.dp2px(420f)
            stickerView.requestLayout()

            if (!hasStickers() && imageInfoList != null) {
                presenter.loadImageStickers(imageInfoList!!, noteTypeIndex(noteType))
            }
            expandPanel()
            clearSelectedPage()
        }
    }

    /**
     * isShow is set before the animation starts, so the update and end listeners make the panel
     * visible. The target margin is screenHeight minus collapsedHeight.
     */
    fun expandPanel() {
        if (this.animator.isRunning)
            return

        this.isShow = true
        this.selectViewCallBack.showSelectViewCallBack()
        setAndStartAnimator(screenHeight - collapsedHeight)
        showCallBack?.invoke(true)
    }

    /**
     * This block comes after every property initializer in the class, so the presenter, adapters,
     * animator and paging fields already exist when initViews uses them.
     */
    init {
        initViews()
    }
}
