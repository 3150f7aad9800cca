/*
 * A fragment that lists search results for one page type and receives them through presenter
 * callbacks. The factory sets the parent fragment, page type and search model. onActivityCreated
 * then builds the list and calls loadData, which asks the presenter to search. The presenter
 * answers through onDefaultTypeLoaded or onSeekTypeLoaded. Each clears the mapper, converts the
 * response into adapter rows, refreshes the list and binds exposure tracking. Empty results go
 * through onRefreshStateChanged, and onLoadMoreStateChanged toggles the retry view.
 */
package com.lorvodex.tags.library.pages.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvodex.tags.library.R
import com.lorvodex.tags.library.base.TagsBaseFragment
import com.lorvodex.tags.library.entity.PageDefaultTypeResponse
import com.lorvodex.tags.library.entity.PageSeekTypeResponse
import com.lorvodex.tags.library.entity.PagesSeekDataModel
import com.lorvodex.tags.library.entity.PagesSeekType
import com.lorvodex.tags.library.entity.PagesSeekTypeAdapterModel
import com.lorvodex.tags.library.pages.activity.CapaPagesActivity
import com.lorvodex.tags.library.pages.activity.CapaPagesOpinionActivity
import com.lorvodex.tags.library.pages.adapter.PagesSeekTypeAdapter
import com.lorvodex.tags.library.widget.NetErrorView
import app.tags.callback.ViewClickListener
import app.input.PageExposureTracker
import app.sticker.pages.PageTypeListener
import share.util.ActivityUtils
import common.utils.CollectionUtils
import app.utils.view.ViewUtils2
import tags.pages.presenter.PagesSeekTypePresenter
import tags.pages.search.PagesSeekTypeMapper
import kotlinx.android.synthetic.main.tags_fragment_pages_seek_type.*

class PagesSeekTypeFragmentTags : TagsBaseFragment(), PageTypeListener {

    private var pageType = PagesSeekType()
    private var seekModel = PagesSeekDataModel()

    private lateinit var adapter: PagesSeekTypeAdapter
    private var parentFragment: PagesSeekFragmentTags? = null
    // The presenter is built with this fragment as its listener, so its results come back through
    // the override methods below.
    private val presenter = PagesSeekTypePresenter(this)
    // The mapper keeps results between calls, which is why each load clears it before building new
    // rows.
    private val modelConverter = PagesSeekTypeMapper()
    // Created on the first non-empty result and released in onDestroyView.
    private var exposureHelper : PageExposureTracker? = null


    companion object Factory {
        /**
         * The fields are set on the instance directly, and initViews reads pageType and seekModel,
         * so the fragment should come from this factory.
         */
        fun newInstance(
                parentFragment: PagesSeekFragmentTags,
                pageType: PagesSeekType,
                seekModel: PagesSeekDataModel
        ): PagesSeekTypeFragmentTags {
            val fragment = PagesSeekTypeFragmentTags()
            fragment.parentFragment = parentFragment
            fragment.pageType = pageType
            fragment.seekModel = seekModel
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.tags_fragment_pages_seek_type, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initViews must run before loadData, because the search callbacks use the lateinit
        // adapter that initViews creates.
        initViews()
        ViewUtils2.show(loadProgress)
        loadData()
    }

    override fun onUserVisible() {
        // Reloads each time the fragment becomes visible, but only once the views and adapter
        // exist.
        if (isActivityCreated) {
            loadData()
        }
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        // Setting -1 clears any selected row when the fragment pauses.
        adapter.selectedPosition = -1
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        exposureHelper?.release()
    }


    fun initViews() {
        adapter = PagesSeekTypeAdapter(arrayListOf(), seekModel, pageType)
        adapter.fromType = seekModel.fromType
        adapter.setViewClickListener(object : ViewClickListener {
            override fun onViewClick(view: View) {
                openOpinionPage()
            }
        })
        seekListView.layoutManager = LinearLayoutManager(activity)
        seekListView.adapter = adapter
        // With no item animator, the full notifyDataSetChanged refreshes swap rows without change
        // animations.
        seekListView.itemAnimator = null

        seekListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any scroll state change, including the start of a drag, hides the soft keyboard.
                hideKeyboard(activity)
            }
        })

        netErrorView?.setOnRetryListener(object : NetErrorView.RetryListener {
            override fun onRetry() {
                loadData()
            }
        })

        seekEndView.visibility = View.GONE
        callWeText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openOpinionPage()
            }
        })

        context?.apply {
            val emptyTemplate = resources.getString(R.string.tags_pages_seek_pre_recommand_empty_txt)
            // The page type name fills the format argument of the empty-state template.
            emptySearchText.text = String.format(emptyTemplate, pageType.name)

            emptySearchBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    (parentFragment as? PagesSeekFragmentTags)?.selectPageType()
                }
            })
        }

    }


    fun loadData() {
        // Nothing is searched while the fragment is hidden or detached; onUserVisible will call
        // this again later.
        if (!isUserVisible) return
        if (isDetached) return

        // The host activity is cast to CapaPagesActivity, so any other host makes this throw a
        // ClassCastException.
        val act = activity as CapaPagesActivity
        presenter.search(act, pageType, seekModel.searchKey, seekModel.geoInfo, seekModel.fromType)
        // The adapter gets the same key that this search was sent with.
        adapter.searchKey = seekModel.searchKey
    }

    private fun openOpinionPage() {
        val act = activity ?: return
        // No opinion page is opened once the activity is gone or finishing.
        if (act.isFinishing) return
        CapaPagesOpinionActivity.Companion.start(act, seekModel.searchKey, seekModel.fromType)
    }

    fun hideKeyboard(activity: Activity?) {
        if (activity == null) return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = activity.currentFocus
        // The window token comes from the focused view, so nothing is hidden when no view has
        // focus.
        if (imm.isActive && view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onDefaultTypeLoaded(response: PageDefaultTypeResponse) {
        // Results can arrive after the activity is no longer valid, and then they are dropped.
        if (ActivityUtils.isInvalid(activity)) return
        ViewUtils2.hide(loadProgress)

        // The synthetic view is null once the view is destroyed, so the list is only touched while
        // it exists.
        if (seekListView != null) {
            val context = context ?: return
            if (seekListView.visibility != View.VISIBLE) {
                seekListView.visibility = View.VISIBLE
            }

            // The old rows are cleared and the list is scrolled to the top before the emptiness
            // check, so even an empty response resets them.
            modelConverter.clearResults()
            seekListView.scrollToPosition(0)
            if (response.isEmpty()) {
                onRefreshStateChanged(true)
                return
            }

            // Default results get no end marker, unlike search results.
            val result = modelConverter.buildDefaultResults(context, pageType, response)
            seekEndView.visibility = View.GONE
            adapter.updateData(result)
            adapter.notifyDataSetChanged()
            trackExposure(result)
        }

    }

    override fun onSeekTypeLoaded(response: PageSeekTypeResponse) {
        if (ActivityUtils.isInvalid(activity)) return
        loadProgress?.let { ViewUtils2.hide(it) }

        if (seekListView != null) {
            val context = context ?: return
            if (seekListView.visibility != View.VISIBLE) {
                seekListView.visibility = View.VISIBLE
            }

            modelConverter.clearResults()
            seekListView.scrollToPosition(0)
            // The empty state appears only when all three lists are empty. For example, with no
            // friends or prices but two tags, the rows are still built.
            if (CollectionUtils.isEmpty(response.friends) && CollectionUtils.isEmpty(response.prices) && CollectionUtils.isEmpty(response.tags)) {
                onRefreshStateChanged(true)
                seekEndView.visibility = View.VISIBLE
                return
            }

            // With 6 rows the end marker appears; with 7 or more it stays hidden.
            val result = modelConverter.buildSeekResults(context, pageType, response)
            // A short result list shows the end marker right away
            seekEndView.visibility = if (result.size < 7) View.VISIBLE else View.GONE

            adapter.updateData(result)
            adapter.notifyDataSetChanged()
            trackExposure(result)
        }

    }

    // When showEmpty is true, this clears both the adapter and the mapper. An empty search key
    // then shows the pre-recommend view, and any other key shows the empty-search view. When
    // false, both empty views are hidden. The progress bar is hidden in every case.
    override fun onRefreshStateChanged(showEmpty: Boolean) {
        ViewUtils2.hide(loadProgress)
        if (showEmpty) {
            adapter.data.clear()
            modelConverter.clearResults()
            adapter.notifyDataSetChanged()
        }

        if (showEmpty) {
            if (seekModel.searchKey.isEmpty()) {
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

    override fun onLoadMoreStateChanged(showLoadMore: Boolean) {
        ViewUtils2.hide(loadProgress)
        // The retry listener set in initViews calls loadData again.
        netErrorView?.visibility = if (showLoadMore) View.VISIBLE else View.GONE
    }

    fun trackExposure(result: ArrayList<PagesSeekTypeAdapterModel>) {
        if (exposureHelper == null) {
            val context = context ?: return
            exposureHelper = PageExposureTracker(context)
        }

        // The tracker is created once, and each new result list is bound again with the current
        // key and page type.
        exposureHelper?.bindSeekTypePages(seekListView, result, seekModel.fromType, seekModel.searchKey, pageType)
    }
}
