/*
 * Runs the default tab of a page search: once the fragment is visible it asks PagesSearchPresenter
 * to search with the seek model's key, geo info and source type. The PageSeekListener callbacks
 * then either fill a RecyclerView with search rows built by PagesResultMapper, or lay out saved
 * history items as tappable chips. Tapping a chip refreshes that item over the network and records
 * the result, falling back to the tapped item on error or when the refreshed item has no id or
 * type. The adapter is created in setupViews, and onActivityCreated runs it before the first
 * request, so the callbacks that touch the adapter depend on that order.
 */
package com.lorvodex.tags.library.pages.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uber.autodispose.AutoDispose
import com.lorvodex.tags.library.R
import com.lorvodex.tags.library.base.TagsBaseFragment
import com.lorvodex.tags.library.entity.PageItem
import com.lorvodex.tags.library.entity.PageSeekTypeResponse
import com.lorvodex.tags.library.entity.PagesDefaultTypeAdapterModel
import com.lorvodex.tags.library.entity.PagesSeekDataModel
import com.lorvodex.tags.library.entity.PagesSeekType
import com.lorvodex.tags.library.event.CapaPageItemClickEvent
import com.lorvodex.tags.library.pages.activity.CapaPagesActivity
import com.lorvodex.tags.library.pages.activity.CapaPagesOpinionActivity
import com.lorvodex.tags.library.pages.adapter.PagesDefaultTypeAdapter
import com.lorvodex.tags.library.widget.NetErrorView
import com.lorvodex.xhstheme.R.dimen
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.tags_fragment_pages_default_type.*
import tags.net.api.ApiManager
import tags.page.dao.PageDbHolder
import app.input.PageExposureTracker
import app.tags.callback.TextClickListener
import tags.pages.search.PagesResultMapper
import tags.pages.presenter.PagesSearchPresenter
import app.tags.popzi.CapaTagUtils.INSTANCE as CapaTagUtils
import app.sticker.pages.HistoryPageView
import app.sticker.pages.PageSeekListener
import app.capa.event.TagTracker.INSTANCE as TagTracker
import app.event.bus.EventBus
import share.util.ActivityUtils
import common.utils.CollectionUtils
import base.utils.ThreadUtils
import app.utils.view.ViewUtils2

class PagesDefaultTypeFragmentTags : TagsBaseFragment(), PageSeekListener {

    companion object {

        /**
         * Assigns the parent and model straight to fields; an instance made with the bare
         * constructor keeps an empty PagesSeekDataModel and no parent.
         */
        fun newInstance(parentFragment: PagesSeekFragmentTags, seekModel: PagesSeekDataModel): PagesDefaultTypeFragmentTags {
            val fragment = PagesDefaultTypeFragmentTags()
            fragment.parentSeekFragment = parentFragment
            fragment.seekModel = seekModel
            return fragment
        }
    }

    private var seekModel: PagesSeekDataModel = PagesSeekDataModel()
    /**
     * Fixed to the total-item type and handed to both the adapter and the exposure tracker.
     */
    private val seekType: PagesSeekType = PagesSeekType.Companion.totalItem
    /**
     * Nullable, so text clicks that pick a page type do nothing when no parent was given.
     */
    private var parentSeekFragment: PagesSeekFragmentTags? = null
    /**
     * Assigned only in setupViews; any callback reaching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: PagesDefaultTypeAdapter
    /**
     * Built during construction with this fragment as its listener, so results come back through
     * the override callbacks below.
     */
    private val presenter = PagesSearchPresenter(this)
    private val listConverter = PagesResultMapper()
    /**
     * Created lazily on the first trackExposure call and released in onDestroyView.
     */
    private var exposureTracker : PageExposureTracker? = null

    override fun onUserVisible() {
        // Before the activity is created the views and adapter are not ready; onActivityCreated
        // makes the first request itself.
        if (isActivityCreated) {
            requestPages()
        }
    }

    fun setupViews() {
        adapter = PagesDefaultTypeAdapter(ArrayList(), seekModel, seekType)
        adapter.fromType = seekModel.fromType
        adapter.listener = object : TextClickListener {
            override fun onClick(view: View) {
                openOpinionActivity()
            }

            // Hides the keyboard first, then lets the parent switch to the page type named by the
            // tapped text.
            override fun onClickWithText(view: View, text: String?) {
                hideKeyboard(activity)
                parentSeekFragment?.selectPageType(text)
            }
        }

        seekListView.layoutManager = LinearLayoutManager(activity)
        seekListView.adapter = adapter
        seekListView.itemAnimator = null
        // Any scroll state change, including the start of a drag, closes the soft keyboard.
        seekListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                hideKeyboard(activity)
            }
        })

        // A retry goes through requestPages, so it still does nothing while the tab is hidden.
        netErrorView?.setOnRetryListener(object : NetErrorView.RetryListener {
            override fun onRetry() {
                requestPages()
            }
        })

        seekEndView.visibility = View.GONE
        callWeText.setOnClickListener { openOpinionActivity() }
        // Hides the history row at once and asks the presenter to clear the stored history.
        historyDeleteBtn.setOnClickListener {
            historyLayout.visibility = View.GONE
            presenter.resetHistory()
        }
    }

    fun requestPages() {

        // Both guards return silently, so no search runs and any progress indicator stays as it
        // was.
        if (!isUserVisible) {
            return
        }

        if (isDetached) {
            return
        }

        // Requires the host activity to be a CapaPagesActivity, since it is cast before being
        // passed.
        presenter.search(activity as CapaPagesActivity, seekModel.searchKey, seekModel.geoInfo, seekModel.fromType)
    }

    private fun openOpinionActivity() {
        // Skipped when detached or when the activity is already finishing.
        activity?.let { activity ->
            if (!activity.isFinishing) {
                CapaPagesOpinionActivity.Companion.start(activity, seekModel.searchKey, seekModel.fromType)
            }
        }
    }

    fun hideKeyboard(activity: Activity?) {
        if (activity == null) {
            return
        }
        val inputManager: InputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val currentFocus = activity.currentFocus
        // Hiding needs the window token of a focused view, so nothing happens when no view has
        // focus or no input method is active.
        if (inputManager.isActive && currentFocus != null) {
            inputManager.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun recordPageItem(item: PageItem) {
        // Records nothing unless the context is a CapaPagesActivity and its popzi conflict check
        // returns true.
        val activity = context as? CapaPagesActivity ?: return

        if (!activity.checkPopziConflict(item)) {
            return
        }

        EventBus.post(CapaPageItemClickEvent.Companion.createFromPageItem(item))
        // The click time is stamped just before the insert, so the stored row carries the time of
        // this selection.
        item.time = System.currentTimeMillis()
        PageDbHolder.Companion.createPageDao().insertPage(item)

        val fromTag = CapaTagUtils.isValidFromType(seekModel.fromType)
        val noteType = CapaTagUtils.getNoteType(activity)
        TagTracker.reportItemClick(item.id, item.name, item.type, fromTag, noteType)
    }

    override fun onSeekTypeLoaded(result: PageSeekTypeResponse) {
        // Results arriving after the activity or fragment has gone are dropped.
        if (ActivityUtils.isActivityDestroyed(activity) || context == null || isDetached) {
            return
        }

        ViewUtils2.hideProgress(loadProgress)

        if (seekListView != null) {
            if (context == null) {
                return
            }
            if (seekListView.visibility != View.VISIBLE) {
                seekListView.visibility = View.VISIBLE
            }

            // Clears both the mapper's results and the adapter before new rows go in, and jumps
            // back to the top.
            adapter.reform(listConverter.clearResults())
            seekListView.scrollToPosition(0)

            historyLayout.visibility = View.GONE

            // When friends, prices and tags are all empty the empty-state views are shown along
            // with the end marker.
            if (CollectionUtils.isEmpty(result.friends) && CollectionUtils.isEmpty(result.prices)
                    && CollectionUtils.isEmpty(result.tags)) {

                onRefreshStateChanged(true)
                seekEndView.visibility = View.VISIBLE
                return
            }

            val pageList = listConverter.buildSearchResults(context!!, result)
            // The end marker shows for short lists: 5 rows shows it, 7 or more hides it.
            if (pageList.size < 7) {
                seekEndView.visibility = View.VISIBLE
            } else {
                seekEndView.visibility = View.GONE
            }
            adapter.reform(pageList)
            adapter.notifyDataSetChanged()

            trackExposure(pageList)
        }
    }

    /**
     * History callback: the results list and end marker are hidden so only the history row and
     * empty states remain.
     */
    override fun onPagesLoaded(pageItemList: ArrayList<PageItem>) {
        if (ActivityUtils.isActivityDestroyed(activity)) {
            return
        }

        ViewUtils2.hideProgress(loadProgress)
        adapter.reform(listConverter.clearResults())
        seekListView.scrollToPosition(0)
        seekListView.visibility = View.GONE
        seekEndView.visibility = View.GONE

        // Old chips are removed first so repeated callbacks do not stack duplicates.
        historyTags.removeAllViews()
        if (pageItemList.isEmpty()) {
            historyLayout.visibility = View.GONE
            onRefreshStateChanged(true)
            return
        }

        historyLayout.visibility = View.VISIBLE

        val activity = activity ?: return

        for ((index, item) in pageItemList.withIndex()) {
            val view = HistoryPageView.createView(activity, item)

            val itemView = view.findViewById<LinearLayout>(R.id.itemView)
            val layoutParams = itemView.layoutParams as LinearLayout.LayoutParams

            // Every chip gets an 11 right margin; the first also gets a 15 left margin and the
            // last a 15 right margin. With three items: first 15/11, middle 0/11, last 0/15. A
            // single item takes only the first branch, keeping right margin 11.
            layoutParams.rightMargin = activity.resources.getDimensionPixelSize(dimen.xhs_theme_dimension_11)
            if (index==0) {
                layoutParams.leftMargin = activity.resources.getDimensionPixelSize(dimen.xhs_theme_dimension_15)
            } else if (index == pageItemList.size-1) {
                layoutParams.rightMargin = activity.resources.getDimensionPixelSize(dimen.xhs_theme_dimension_15)
            }

            // Each chip's listener refreshes that chip's item rather than recording it directly.
            view.setOnClickListener(HistoryItemClickListener(item, this, activity, pageItemList))

            historyTags.addView(view)
        }
    }

    private fun refreshHistoryPage(item: PageItem) {
        // Fetches the latest copy of the item; the 3000 ms timeout runs on the io scheduler,
        // results land on the main thread, and AutoDispose ends the subscription with the
        // fragment's lifecycle.
        val provider = ApiManager.getPageService()
        provider
                .refreshDBHistoryPage(item.type, item.id)
                .timeout(3000L, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<PageItem>(this))
                .subscribe(Consumer<PageItem> { result ->

                    ThreadUtils.post(Runnable {
                        // Fall back to the tapped item when the refreshed one lacks an id or type
                        var itemTemp = result
                        if (result.id.isNullOrEmpty() || result.type.isNullOrEmpty()) {
                            itemTemp = item
                        }
                        // Posted through ThreadUtils rather than run inline in the subscriber.
                        recordPageItem(itemTemp)
                    })

                }, ErrorConsumer(this, item))
    }

    /**
     * Handles any failure, including the timeout, by posting a task that records the originally
     * tapped item, so a tap is still saved offline.
     */
    class ErrorConsumer(private val tags: PagesDefaultTypeFragmentTags,
                        private val item: PageItem) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            handleError(t)
        }

        private fun handleError(e: Throwable) {
            ThreadUtils.post(FallbackItemRunnable())
        }

        inner class FallbackItemRunnable : Runnable {
            override fun run() {
                tags.recordPageItem(item)
            }
        }
    }

    class HistoryItemClickListener(private val item: PageItem,
                                   private val tags: PagesDefaultTypeFragmentTags,
                                   activity: FragmentActivity,
                                   resultList: ArrayList<PageItem>) : View.OnClickListener {

        /**
         * The activity and list passed to the constructor are not read here; only the item and
         * fragment are.
         */
        override fun onClick(v: View?) {
            tags.refreshHistoryPage(item)
        }
    }

    /**
     * The loadEnable flag drives the network error view's visibility; progress is hidden either
     * way.
     */
    override fun onLoadMoreStateChanged(loadEnable: Boolean) {
        loadProgress?.let {
            ViewUtils2.hideProgress(it)
        }
        netErrorView?.let {
            ViewUtils2.setNetErrorVisible(it, loadEnable)
        }
    }

    /**
     * An empty result clears the adapter data and the mapper. An empty search key then shows the
     * pre-recommend view; a non-empty key shows the no-result view. A non-empty result hides both.
     */
    override fun onRefreshStateChanged(isEmptyResultList: Boolean) {
        ViewUtils2.hideProgress(loadProgress)
        if (isEmptyResultList) {
            adapter.data.clear()
            listConverter.clearResults()
            adapter.notifyDataSetChanged()
        }
        if (isEmptyResultList) {
            val isSearchKeyEmpty = seekModel.searchKey.isEmpty()
            if (isSearchKeyEmpty) {
                emptyPreRecommendView.visibility = View.VISIBLE
                emptySearchView.visibility = View.GONE
            } else {
                emptyPreRecommendView.visibility = View.GONE
                emptySearchView.visibility = View.VISIBLE
            }
        } else {
            emptyPreRecommendView.visibility = View.GONE
            emptySearchView.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.tags_fragment_pages_default_type, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
        // The progress indicator shown here is hidden by whichever callback answers the request.
        ViewUtils2.showProgress(loadProgress)
        requestPages()
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        // Clears any selected row whenever the fragment pauses.
        adapter.selectedPosition = -1
        adapter.notifyDataSetChanged()
    }

    /**
     * The tracker is built once, only if a context exists, then rebound to the current list on
     * every call.
     */
    fun trackExposure(pageList: ArrayList<PagesDefaultTypeAdapterModel>){
        if(exposureTracker == null ){
            exposureTracker = context?.let{
                PageExposureTracker(it)
            }
        }
        exposureTracker?.bindDefaultTypePages(seekListView, pageList, seekModel.fromType, seekModel.searchKey, seekType)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        exposureTracker?.release()
    }
}
