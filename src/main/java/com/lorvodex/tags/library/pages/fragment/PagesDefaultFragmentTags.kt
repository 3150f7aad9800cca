/*
 * Shows the default screen of the tag page picker inside CapaPagesActivity: a row of recent pages,
 * shortcut buttons for suggested search types, and a list of default modules. onActivityCreated
 * wires the views and then sends the presenter a history load and a geo search. The presenter is
 * built with this fragment as its PageDefaultListener, and the overridden callbacks fill the
 * history row, the seek shortcuts and the module list. defaultResult and openLoadMap are kept so a
 * long-press can rebuild the rows without a new request. Location permission controls a prompt;
 * once permission is granted, the search is repeated with the last saved coordinates.
 */
package com.lorvodex.tags.library.pages.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lib.common.utils.event.AppEventBus
import app.core.utils.view.hide
import app.feature.common.ext.runWithContext
import app.core.utils.view.setVisible
import app.core.utils.view.show
import com.lorvodex.utils.core.PermissionUtils
import tags.net.api.ApiManager
import app.tags.featureswitch.FeatureSwitches
import tags.page.dao.PageDbHolder
import app.tags.callback.ItemActionListener
import app.tags.popzi.CapaTagUtils.INSTANCE as CapaTagUtils
import app.tags.popzi.ListUtils.INSTANCE as ListUtils
import tags.pages.presenter.PagesDefaultPresenter
import app.sticker.pages.HistoryPageView
import app.sticker.pages.PageDefaultListener
import app.sticker.pages.SeekTypeViewFactory
import app.capa.track.CapaTracker.INSTANCE as CapaTracker
import app.tags.prefs.PageGuideUtils
import app.capa.event.TagTracker.INSTANCE as TagTracker
import app.input.PageExposureTracker
import app.input.TagLog
import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.lorvodex.tags.library.R
import com.lorvodex.tags.library.base.TagsBaseFragment
import com.lorvodex.tags.library.entity.CapaPostGeoInfo
import com.lorvodex.tags.library.entity.DefaultAdapterModel
import com.lorvodex.tags.library.entity.HistoryPagesModel
import com.lorvodex.tags.library.entity.PageDefaultResult
import com.lorvodex.tags.library.entity.PageItem
import com.lorvodex.tags.library.entity.PagesSeekType
import com.lorvodex.tags.library.entity.RecordsDefaultResult
import com.lorvodex.tags.library.entity.TagsRecordItem
import com.lorvodex.tags.library.event.CapaPageItemClickEvent
import com.lorvodex.tags.library.pages.activity.CapaPagesActivity
import com.lorvodex.tags.library.pages.adapter.PagesDefaultAdapter
import com.lorvodex.tags.library.widget.NetErrorView
import com.lorvodex.xhstheme.R as ThemeR
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.tags_fragment_pages_default.*

class PagesDefaultFragmentTags : TagsBaseFragment(), PageDefaultListener {
    private val logTag = "PagesDefaultFragment"
    // Read from the "mFromType" argument in onCreate; it stays empty when the argument is missing.
    // "value_from_video" and "value_from_text" trim modules, seek types, history items and the
    // add-record option.
    private var fromType = ""

    // Built when the fragment is constructed and given this fragment as its listener, so it exists
    // before any view is created.
    private val presenter = PagesDefaultPresenter(this)
    private var adapter: PagesDefaultAdapter? = null
    // Rows for the adapter, rebuilt from defaultResult and openLoadMap on each load and each
    // long-press; the exposure tracker is bound to the same list.
    private var modelList = ArrayList<DefaultAdapterModel>()
    // Replaced by the host's geo info on the first request; updateLocationAndLoad changes its user
    // latitude and longitude in place before searching again.
    private var geoInfo = CapaPostGeoInfo()
    // Keyed by the PageDefaultResult module order constants; a long-press sets a module's key to
    // true, and each new load passes the current map to initOpenLoadMap.
    private var openLoadMap = HashMap<String, Boolean>()

    // Kept so long-press expansion can rebuild rows from the last result without calling the
    // presenter.
    private var defaultResult: PageDefaultResult? = null

    // Created lazily by reportExposure and released in onDestroyView.
    private var exposureHelper: PageExposureTracker? = null
    // Empty when the context is not a CapaPagesActivity.
    private val queryPageId: String
        get() = (context as? CapaPagesActivity)?.getSessionId().orEmpty()
    // Uses an unchecked cast, so reading it throws if the fragment is detached or hosted by
    // another activity.
    private val tagsRecords: ArrayList<TagsRecordItem>
        get() = (activity as CapaPagesActivity).getRecordList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fromType = arguments?.getString("mFromType") ?: ""
        TagLog.logInfoIfEnabled("track -- $logTag", "mFromType : $fromType")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.tags_fragment_pages_default, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // setupViews runs first so the adapter, recycler and listeners exist before any presenter
        // callback uses them.
        setupViews()
        requestInitialData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        exposureHelper?.release()
    }

    private fun requestInitialData() {
        // History is requested before the search; the search also needs the host's geo info, which
        // replaces the field here.
        presenter.handleAction(PagesDefaultPresenter.LoadHistoryAction(fromType))
        activity.let {
            it as CapaPagesActivity
            geoInfo = it.getGeoInfo()
            presenter.handleAction(PagesDefaultPresenter.SearchAction(it, geoInfo))
        }
    }

    override fun onRefreshStateChanged(loading: Boolean) {
    }

    override fun onLoadMoreStateChanged(flag: Boolean) {
        // The error view uses a safe call because the synthetic view can be null. While it is
        // shown, the host's loading state is switched off.
        cfpd_net_error_view?.visibility = if (flag) View.VISIBLE else View.GONE
        if (flag) {
            setLoading(false)
        }
    }

    override fun onDefaultLoaded(defaultData: PageDefaultResult) {
        // Reads the host's record list once so tracking and the add-record layout see the same
        // list.
        val tagsRecords = tagsRecords
        trackHistoryRecords(defaultData.records, tagsRecords)

        defaultResult = defaultData
        if (fromType == "value_from_video") {//视频来源隐藏品牌和话题
            // defaultResult is the same object as defaultData, so these lists are cleared inside
            // the received result itself.
            defaultResult?.brands?.clear()
            defaultResult?.topics?.clear()
        }
        openLoadMap = PageDefaultResult.Companion.initOpenLoadMap(defaultResult, openLoadMap)

        if (!defaultData.searchPlaceholder.isNullOrEmpty()) {
            // Compares the stored hint (with the resource string passed as its argument) to the
            // server placeholder. Only when they differ is the new placeholder saved and pushed to
            // the host's search box.
            if (PageGuideUtils.getSearchHintText((activity as CapaPagesActivity).getText(R.string.tag_pages_search_hint).toString()) != defaultData.searchPlaceholder) {
                PageGuideUtils.setSearchHintText(defaultData.searchPlaceholder)
                (activity as CapaPagesActivity).setSearchHint(defaultData.searchPlaceholder)
            }
        }
        // Built after the video trimming, so cleared brands and topics never become rows.
        modelList = DefaultAdapterModel.Companion.getDefaultAdapterModelList(activity, defaultResult, openLoadMap)

        if (modelList.size == 0) {
            onRefreshStateChanged(true)
        }
        // Runs on every load, including an empty one.
        setLoading(true)
        updateAddRecordLayout(defaultData.records, tagsRecords)
        adapter?.setDatas(modelList)
        adapter?.notifyDataSetChanged()

        // Runs after the adapter has its new rows so the tracker is bound to the current list.
        reportExposure()
    }

    private fun updateAddRecordLayout(records: RecordsDefaultResult?, tagsRecords: ArrayList<TagsRecordItem>) {
        // The layout is hidden when there are no records or when FeatureSwitches.override is off.
        if (records == null || !FeatureSwitches.override) {
            addRecordLayout.hide()
            return
        }
        // For the video source the layout is not shown here, but bindRecords still runs, so the
        // layout keeps its earlier visibility.
        if (fromType != "value_from_video") {
            addRecordLayout.show()
        }
        // Adding is disabled only for the text source when a publish record is an edit record. For
        // example, a text source with one edit record gives false, and a video source always gives
        // true.
        addRecordLayout.bindRecords(
                records, tagsRecords,
                enableAdd = (fromType != "value_from_text") || tagsRecords.none { it.isPublishEditRecord }
        )
    }

    private fun trackHistoryRecords(records: RecordsDefaultResult?, tagsRecords: ArrayList<TagsRecordItem>) {
        val fromTypeValue = CapaTagUtils.isValidFromType(fromType)
        val noteType = CapaTagUtils.getNoteType(context)
        FeatureSwitches.INSTANCE.run {
            // Null records or null history give an empty list, so only publish record ids are
            // counted.
            val historyRecordIds = records?.historyRecords?.map { it.recordId } ?: ArrayList()
            val publishRecordIds = tagsRecords.map { it.recordId }
            // Counts distinct record ids across history and publish records, so a record in both
            // counts once; for example history ids 1,2 and publish ids 2,3 give 3. When
            // FeatureSwitches.override is off the reported index is 0.
            val index = HashSet<Long>().run {
                addAll(historyRecordIds)
                addAll(publishRecordIds)
                return@run if (FeatureSwitches.override) size else 0
            }
            // Reported on every load, even when the index is 0.
            TagTracker.reportTagIndex(queryPageId, fromTypeValue, noteType, index)
        }
    }

    override fun onSeekTypesLoaded(seekTypes: ArrayList<PagesSeekType>) {
        var allowSeekTypes = if (fromType == "value_from_text") {//纯文本来源不显示用户和价格
            seekTypes.filter { it.type != "user" && it.type != "price" }
        } else {
            // Sources other than text drop only the price type.
            seekTypes.filter {
                it.type != "price"
            }
        }
        // Converted to an ArrayList for the host's setSeekTypes, which receives every allowed
        // type, not only the suggested ones.
        allowSeekTypes = ListUtils.toArrayList(allowSeekTypes)
        (activity as? CapaPagesActivity)?.setSeekTypes(allowSeekTypes)
        // The scroll row is visible when any type is allowed, even if none is suggested. The
        // layout is cleared first so repeated callbacks do not stack buttons.
        seekTypeScroll.setVisible(allowSeekTypes.isNotEmpty())
        seekTypeLayout.removeAllViews()
        // Only suggested types get a shortcut button.
        for (seekType in allowSeekTypes.filter { it.suggested }) {
            activity?.let { activityTemp ->
                seekTypeLayout.addView(SeekTypeViewFactory.createSeekTypeView(activityTemp, seekType, fromType)
                        .apply {
                            setOnClickListener {
                                // A click does nothing unless the host is a CapaPagesActivity.
                                // Otherwise it tracks the open and then shows the seek fragment
                                // for that type.
                                if (activityTemp is CapaPagesActivity) {
                                    val fromTypeDefault =
                                        CapaTagUtils.isValidFromType(fromType)
                                    val noteType = CapaTagUtils.getNoteType(this@PagesDefaultFragmentTags.context)
                                    TagTracker.openRecommendTagPage(
                                        seekType.type,
                                        fromTypeDefault,
                                        noteType,
                                        queryPageId
                                    )
                                    activityTemp.showSeekFragment(seekType)
                                }
                            }
                        })
            }
        }
    }

    override fun onPagesAppended(datasCondition: List<PageItem>) {
        // Callbacks that arrive before the view exists are dropped, because the synthetic views
        // would not be available.
        if (!mIsViewCreated) {
            return
        }
        if (datasCondition.isEmpty()) {
            historyLayout.visibility = View.GONE
            return
        }
        // The row is shown first and hidden again at the end if no item is added.
        historyLayout.visibility = View.VISIBLE
        var historyEnableCount = 0
        for (index in datasCondition.indices) {
            val pageItem = datasCondition[index]
            if (fromType == "value_from_video") {
                // The video source skips custom and create_page items, and these do not count
                // toward historyEnableCount.
                if (pageItem.type == "custom" || pageItem.type == "create_page") {
                    continue
                }
            }
            // Items are skipped while the fragment is detached.
            val context = activity ?: continue
            val historyView = HistoryPageView.createView(context, pageItem)
            val pageLayout = historyView.findViewById<LinearLayout>(R.id.itemView)
            val params = pageLayout.layoutParams as LinearLayout.LayoutParams
            params.rightMargin = context.resources.getDimensionPixelSize(ThemeR.dimen.xhs_theme_dimension_11)
            // Every item gets the 11 right margin. The first item also gets the 15 left margin,
            // and the last item's right margin becomes 15. For one item, index 0 takes the first
            // branch, so its right margin stays 11.
            if (index == 0) {
                params.leftMargin = context.resources.getDimensionPixelSize(ThemeR.dimen.xhs_theme_dimension_15)
            } else if (index == datasCondition.size - 1) {
                params.rightMargin = context.resources.getDimensionPixelSize(ThemeR.dimen.xhs_theme_dimension_15)
            }
            // A tap refreshes the page from the server with a 3000 ms timeout on the computation
            // scheduler. The result is handled on the main thread, and AutoDispose ties the
            // subscription to this fragment.
            historyView.setOnClickListener {
                Schedulers.computation().let { scheduler ->
                    ApiManager.getPageService().refreshHistoryPage(pageItem.type, pageItem.id)
                        .timeout(3000, TimeUnit.MILLISECONDS, scheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(AutoDispose.autoDisposable(this))
                        .subscribe({ result ->
                            this@PagesDefaultFragmentTags.context?.runWithContext {
                                // An empty response, a null parsed data field and a parse
                                // exception all fall back to the tapped item.
                                val model = if (result.isNullOrEmpty()) pageItem else try {
                                    Gson().fromJson(result, HistoryPagesModel::class.java)?.data
                                                ?: pageItem
                                } catch (e: Exception) {
                                            pageItem
                                }
                                // Nothing happens unless the host's checkPopziConflict returns
                                // true for the chosen model.
                                if ((this@PagesDefaultFragmentTags.context as? CapaPagesActivity)?.checkPopziConflict(model) == true) {
                                    // A refreshed model without an id or type is replaced by the
                                    // tapped item before the event, database insert and tracking.
                                    val pageItemFinal = if(model.id != null && model.type != null)  model else pageItem
                                    AppEventBus.post(CapaPageItemClickEvent.Companion.createFromPageItem(pageItemFinal))
                                    pageItemFinal.time = System.currentTimeMillis()
                                    // The time is stamped just before the insert, so the stored
                                    // row carries the tap time.
                                    PageDbHolder.Companion.createPageDao().insertPage(pageItemFinal)

                                    val fromTypeValue = CapaTagUtils.isValidFromType(fromType)
                                    val noteType = CapaTagUtils.getNoteType(this@PagesDefaultFragmentTags.context)
                                    TagTracker.reportItemClick(pageItemFinal.id, pageItemFinal.name, pageItemFinal.type, fromTypeValue, noteType)
                                }
                            }
                        }, { err ->
                            this@PagesDefaultFragmentTags.context?.runWithContext {
                                // Any error, including the timeout, falls back to the tapped item
                                // with the same conflict check, but no click tracking is reported.
                                if ((this@PagesDefaultFragmentTags.context as? CapaPagesActivity)?.checkPopziConflict(pageItem) == true) {
                                    AppEventBus.post(CapaPageItemClickEvent.Companion.createFromPageItem(pageItem))
                                    pageItem.time = System.currentTimeMillis()
                                    PageDbHolder.Companion.createPageDao().insertPage(pageItem)
                                }
                            }
                        })
                }
            }
            historyTags.addView(historyView)
            ++historyEnableCount
        }
        // Covers lists where every item was skipped, for example a video source whose items are
        // all custom.
        if (historyEnableCount == 0) {
            historyLayout.visibility = View.GONE
        }
    }

    private fun setupViews() {
        // Hides the row at once and then sends ShowHistoryAction to the presenter.
        historyDeleteBtn.setOnClickListener {
            historyLayout.visibility = View.GONE
            presenter.handleAction(PagesDefaultPresenter.ShowHistoryAction())
        }
        // activity!! throws if the fragment is detached when the views are set up.
        adapter = PagesDefaultAdapter(activity!!, fromType, object : ItemActionListener {
            override fun onItemLongClick(view: View, model: DefaultAdapterModel, pos: Int) {
                // Module types not listed here leave the map unchanged, but the rows are still
                // rebuilt and exposure is reported again.
                when (model.type) {
                    PageDefaultResult.MODULE_ORDER_GOODS -> openLoadMap[PageDefaultResult.MODULE_ORDER_GOODS] = true
                    PageDefaultResult.MODULE_ORDER_LOCATIONS -> openLoadMap[PageDefaultResult.MODULE_ORDER_LOCATIONS] = true
                    PageDefaultResult.MODULE_ORDER_BRANDS -> openLoadMap[PageDefaultResult.MODULE_ORDER_BRANDS] = true
                    PageDefaultResult.MODULE_ORDER_TOPICS -> openLoadMap[PageDefaultResult.MODULE_ORDER_TOPICS] = true
                }
                modelList = DefaultAdapterModel.Companion.getDefaultAdapterModelList(activity, defaultResult, openLoadMap)
                adapter?.setDatas(modelList)
                adapter?.notifyDataSetChanged()
                reportExposure()
            }

            override fun onItemClick(view: View, model: DefaultAdapterModel, actionId: Int) {
            }
        })
        cfpd_content_recycler.layoutManager = LinearLayoutManager(activity)
        cfpd_content_recycler.adapter = adapter
        cfpd_content_recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Every scroll state change, including the return to idle, tries to hide the
                // keyboard.
                hideKeyboard(activity)
            }
        })
        cfpd_content_recycler.isNestedScrollingEnabled = false
        cfpd_net_error_view.setOnRetryListener(object : NetErrorView.RetryListener {
            override fun onRetry() {
                // Retries with the current geoInfo, which may already hold updated coordinates.
                presenter.handleAction(PagesDefaultPresenter.SearchAction(activity as CapaPagesActivity, geoInfo))
            }
        })
        cfpd_location_open_layout.setOnClickListener {
            // The request is made only on API 23 and above, and its result callback is empty. The
            // prompt is updated later in onResume or handleLocationPermission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PermissionUtils.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)) { }
            }
        }
    }

    private fun updateLocationAndLoad() {
        // Uses the last coordinates saved in PageGuideUtils, not a new location fix.
        geoInfo.user.latitude = PageGuideUtils.getLastLatitude()
        geoInfo.user.longitude = PageGuideUtils.getLastLongitude()
        presenter.handleAction(PagesDefaultPresenter.SearchAction(activity as CapaPagesActivity, geoInfo))
    }

    private fun reportExposure() {
        // Returns without binding when the fragment is detached. Otherwise the existing tracker is
        // reused, or a new one is stored.
        val helper = exposureHelper ?: PageExposureTracker(activity ?: return).also {
            exposureHelper = it
        }
        helper.bindDefaultPages(cfpd_content_recycler, modelList, fromType)
    }

    fun hideKeyboard(activity: Activity?) {
        // This is a no-op when there is no activity, the input method is inactive, or no view has
        // focus.
        activity ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val currentFocusedView = activity.currentFocus
        if (imm.isActive && currentFocusedView != null) {
            currentFocusedView?.run {
                imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        // Milliseconds since the fragment resumed, cast to Int; only a positive duration is logged
        // and tracked.
        val dtime = (System.currentTimeMillis() - timeOnFragmentResume).toInt()
        if (dtime > 0) {
            TagLog.logDebugIfEnabled(logTag, "PageStayTime -- $dtime")
            var noteId: String = (activity as? CapaPagesActivity)?.getSessionId() ?: ""
            val noteType = CapaTagUtils.getNoteType(context)
            // The last argument is true for every source except text.
            CapaTracker.trackRecommendPageEnd(noteType, noteId, dtime, fromType != "value_from_text")
        }
    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A null context counts as not granted, so the prompt is shown.
            val isGranted = context?.let { ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION) }
            if (isGranted == null || isGranted != PackageManager.PERMISSION_GRANTED) {
                cfpd_location_open_layout.visibility = View.VISIBLE
            } else {
                // A visible prompt that now sees the permission granted means it was just granted,
                // so the search is repeated with the location. If the permission was already
                // granted on the first resume, the prompt is still hidden and no extra search
                // runs.
                if (cfpd_location_open_layout.visibility == View.VISIBLE) {
                    updateLocationAndLoad()
                }
                cfpd_location_open_layout.visibility = View.GONE
            }
        }
    }

    fun handleLocationPermission(permission: String){
        // The search is repeated only if the prompt was showing; after that the prompt is always
        // hidden.
        if (cfpd_location_open_layout.visibility == View.VISIBLE) {
            updateLocationAndLoad()
        }
        cfpd_location_open_layout.visibility = View.GONE
    }

    fun showLocationLayout(permission: String) {
        cfpd_location_open_layout.visibility = View.VISIBLE
    }

    fun setLoading(isLoading: Boolean) {
        val activity = this.activity
        // No-op when the fragment is detached or the host is destroyed; otherwise the flag goes to
        // the host's updateAudioRecordView.
        if (activity == null || activity.isDestroyed) {
            return
        }
        (activity as CapaPagesActivity).updateAudioRecordView(isLoading)
    }

    companion object
}
