/*
 * Shows a tab pager of seek pages, one per PagesSeekType, and reports how long the user stayed in
 * recommend mode (empty search key) or search mode. setupPager runs in onActivityCreated and
 * creates pagerAdapter, so doLoadTab must come after it. setKeyword stores the new key in the
 * shared dataModel and asks each attached child fragment to reload. Switching between an empty and
 * a non-empty key closes the current stay-time interval and starts a new one, and pausing also
 * reports the interval.
 */
package com.lorvodex.tags.library.pages.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.lorvodex.tags.library.R
import com.lorvodex.tags.library.entity.PagesSeekDataModel
import com.lorvodex.tags.library.entity.PagesSeekType
import com.lorvodex.tags.library.pages.activity.CapaPagesActivity
import com.lorvodex.tags.library.pages.adapter.PageSeekPagerAdapter
import com.lorvodex.widgets.XYTabLayout
import java.util.ArrayList
import app.capa.event.TagTracker.INSTANCE as PagesTrackHelper
import app.tags.popzi.CapaTagUtils.INSTANCE as CapaTagUtils
import app.capa.track.CapaTracker.INSTANCE as StayTimeTracker
import app.input.TagLog
import app.input.TagTracker

class PagesSeekFragmentTags : TagsBasePagesResultFragment() {


    /**
     * Assigned only in setupPager, so any access before onActivityCreated throws.
     */
    private lateinit var pagerAdapter: PageSeekPagerAdapter

    /**
     * Shared with pagerAdapter; an empty searchKey means recommend mode, a non-empty one means
     * search mode.
     */
    private var dataModel = PagesSeekDataModel()


    private fun setupPager() {
        pagerAdapter = PageSeekPagerAdapter(this, dataModel, childFragmentManager)


        requireView().findViewById<ViewPager>(R.id.pageViewPager).adapter = pagerAdapter
        // Binding the tabs to the pager makes the tab count follow the adapter's pages, which
        // bindTabClicks relies on.
        requireView().findViewById<XYTabLayout>(R.id.pageTitleTab).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.pageViewPager))

        val tabLayout = requireView().findViewById<XYTabLayout>(R.id.pageTitleTab)
        tabLayout.isSmoothScrollingEnabled = true
    }


    /**
     * 退出页面，发送停留时长
     *
     */
    private fun reportStayTime() {
        // Elapsed milliseconds since timeOnFragmentResume, cut to Int; zero or negative values
        // skip reporting.
        val stayTime = (System.currentTimeMillis() - timeOnFragmentResume).toInt()
        if (stayTime > 0) {
            val activity = activity
            var sessionId = ""
            // The session id stays "" when the host is not a CapaPagesActivity or returns null.
            if (activity is CapaPagesActivity) {
                sessionId = activity.getSessionId() ?: ""
            }
            val noteType = CapaTagUtils.getNoteType(context)
            // The key as it was before any change decides which page-end event is sent.
            if (dataModel.searchKey.isEmpty()) {
                TagLog.logDebugIfEnabled("TagsRecommendPage", "PageStayTime -- $stayTime")
                // The last argument is true unless fromType is exactly "value_from_text".
                StayTimeTracker.trackRecommendPageEnd(noteType, sessionId, stayTime, dataModel.fromType != "value_from_text")
            } else {
                TagLog.logDebugIfEnabled("TagsSearchPage", "PageStayTime -- $stayTime")
                StayTimeTracker.trackSearchPageEnd(noteType, sessionId, stayTime, dataModel.fromType != "value_from_text")
            }
        }
    }


    override fun doLoadTab(pageTypeList: ArrayList<PagesSeekType>, type: PagesSeekType?) {
        // Ignores late calls after the activity is gone or finishing.
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        dataModel.pageTypeList = pageTypeList
        // Click listeners are bound in the callback, once the adapter update has produced the
        // tabs.
        pagerAdapter.updateData(dataModel) {
            bindTabClicks(pageTypeList)
        }

        // 从外部控制跳转页面，跳转到已经知道的 tab
        type?.let {
            // The loop does not stop at a match, so with duplicate types the last matching index
            // wins.
            pageTypeList.forEachIndexed { ind, result ->
                if (result == type) {
                    requireView().findViewById<ViewPager>(R.id.pageViewPager).currentItem = ind
                }
            }
        }
    }

    private fun bindTabClicks(list: ArrayList<PagesSeekType>) {
        val count = requireView().findViewById<XYTabLayout>(R.id.pageTitleTab).tabCount
        if (count <= 0) {
            return
        }
        for (i in 0 until count) {
            // The listener goes on the parent of the tab's text view; tabs without one are
            // skipped.
            val tabView = requireView().findViewById<XYTabLayout>(R.id.pageTitleTab).getTabAt(i)?.getTextView()?.parent
            if (tabView !is View) {
                continue
            }
            // Tabs beyond the list length get no listener and the loop ends.
            if (i >= list.size) {
                return
            }
            val pageType = list[i]
            tabView.setOnClickListener {
                PagesTrackHelper.openSearchTagPage(pageType.type, CapaTagUtils.isValidFromType(dataModel.fromType), CapaTagUtils.getNoteType(context))
            }
        }
    }

    override fun setKeyword(key: String) {
        updateSearchState(key)
        // The impression fires only when going from an empty to a non-empty key, e.g. "" to "cat"
        // fires, "cat" to "cats" does not.
        if (dataModel.searchKey.isEmpty() && !TextUtils.isEmpty(key)) {
            TagTracker.INSTANCE.trackNoteImpression(CapaTagUtils.getNoteType(context), CapaTagUtils.isValidFromType(dataModel.fromType))
        }
        // Set only after updateSearchState and the impression check, because both compare against
        // the old key.
        dataModel.searchKey = key
        childFragmentManager.apply {
            // Every child that is not detached reloads with the new key; other fragment types are
            // left alone.
            fragments.forEach {
                it.let { fragment ->
                    if (!fragment.isDetached) {
                        if (fragment is PagesSeekTypeFragmentTags) {
                            fragment.loadData()
                        }
                        if (fragment is PagesDefaultTypeFragmentTags) {
                            fragment.requestPages()
                        }
                    }
                }
            }
        }
    }

    private fun updateSearchState(key: String) {
        // Example: "" to "a" reports recommend-page time and restarts the timer, while "a" to "ab"
        // does nothing.
        if (dataModel.searchKey.isEmpty() != key.isEmpty()) {
            reportStayTime()
            timeOnFragmentResume = System.currentTimeMillis()
        }
    }


    fun selectPageType(pageType: String? = null) {
        val type = PagesSeekType.Companion.getIndexForSeekTypeList(pageType, dataModel.pageTypeList)
        // The pager moves only when this fragment is visible and the index differs from the
        // current page.
        if (isVisible && type != requireView().findViewById<ViewPager>(R.id.pageViewPager).currentItem) {
            requireView().findViewById<ViewPager>(R.id.pageViewPager).currentItem = type
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes "".
        dataModel.fromType = arguments?.getString("mFromType") ?: ""
        // The cast throws if the host is not a CapaPagesActivity.
        dataModel.geoInfo = (activity as CapaPagesActivity).getGeoInfo()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.tags_fragment_pages_seek, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupPager()
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        // Reports the current interval; the timer is not restarted here.
        reportStayTime()
    }
}
