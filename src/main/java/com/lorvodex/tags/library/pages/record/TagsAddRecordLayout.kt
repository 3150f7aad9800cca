/*
 * Shows a user's record history as chips in a flow layout, with a list of suggested records below
 * it served one page of four at a time. bindRecords is the data entry point. It merges
 * already-taken items into the history, removes those ids from the suggestions, rebuilds the chips
 * and toggles the suggestion views. After layout it also decides whether the suggestions start
 * expanded. The suggestion page index is shared by setSuggestExpanded and the refresh and title
 * click handlers, and listeners are wired only on the first attach to a window.
 */
package com.lorvodex.tags.library.pages.record

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tags.editor.text.EmojiResources
import tags.editor.text.RecordItemConverter
import app.capa.event.TagTracker.INSTANCE as TagTracker
import app.core.ui.font.FontLoader
import lib.common.utils.event.AppEventBus
import app.utils.display.DensityUtils
import app.core.utils.view.gone
import app.core.utils.view.visible
import app.core.utils.view.visibleIf
import com.lorvodex.tags.library.R
import com.lorvodex.tags.library.entity.RecordsDefaultResult
import com.lorvodex.tags.library.entity.TagsRecordItem
import com.lorvodex.tags.library.event.CapaPageItemClickEvent
import com.lorvodex.tags.library.pages.record.adapter.RecommendRecordAdapter
import com.lorvodex.widgets.FlowLayout

class TagsAddRecordLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the server history first, followed by any taken items that matched no history id; it
     * is also passed to the custom-record fragment.
     */
    private val historyRecords = ArrayList<TagsRecordItem>()
    private val recommendAdapter = RecommendRecordAdapter()
    private var isInitialized = false
    private var customRecordFragment: TagsCustomRecordFragment? = null
    private val units = ArrayList<String>()

    /**
     * Holds the suggestions left after every id already in historyRecords is removed.
     */
    private var suggestRecords: ArrayList<TagsRecordItem> = ArrayList()
    /**
     * Zero-based page index into suggestRecords; each getSuggestRecords call advances it.
     */
    private var suggestPage = 0

    companion object {
        private const val RECOMMEND_RECORD_COUNT = 4
        /**
         * Threshold in dp, compared with the measured height of the history flow to pick the
         * initial expanded state.
         */
        private const val HISTORY_RECORD_MAX_HEIGHT = 90
    }

    // Returns the next page of suggestions and wraps around after the last page
    private fun getSuggestRecords(): List<TagsRecordItem> {
        // With 10 suggestions, successive calls return items 0-3, 4-7, then 8-9. After the third
        // call the index is 3, and 3*4=12 >= 10, so it resets to 0. getOrNull skips positions past
        // the end, so a short page or an empty list never throws.
        val result = ArrayList<TagsRecordItem>()
        for (i in 0 until RECOMMEND_RECORD_COUNT) {
            suggestRecords.getOrNull(suggestPage * RECOMMEND_RECORD_COUNT + i)?.let { result.add(it) }
        }
        suggestPage += 1
        if (suggestPage * RECOMMEND_RECORD_COUNT >= suggestRecords.size) {
            suggestPage = 0
        }
        return result
    }

    private fun openCustomRecordFragment() {
        // Reports the page view with the history count, then builds the fragment from units and
        // historyRecords, which are both empty before any bind.
        TagTracker.reportPageViewWithIndex(context, historyRecords.size)
        customRecordFragment = TagsCustomRecordFragment.newInstance(units, historyRecords)
        TagsCustomRecordFragment.show(context, customRecordFragment)
    }

    fun bindRecords(recordResult: RecordsDefaultResult, recordTakedList: ArrayList<TagsRecordItem>, enableAdd: Boolean) {
        // Copies the list so matched entries can be removed without touching the caller's list;
        // the items are shared, so the recordCount and isCanClick writes reach the caller's
        // objects.
        val tempRecordTakedList = ArrayList<TagsRecordItem>()
        tempRecordTakedList.addAll(recordTakedList)
        // Example: history ids 1,2 and taken ids 2,5 give history 1,2, where 2 is disabled and
        // carries the taken count, followed by 5. Id 2 is not appended twice because its taken
        // entry was removed.
        recordResult.historyRecords.forEach { historyItem ->
            tempRecordTakedList.find { it.recordId == historyItem.recordId }?.let {
                historyItem.recordCount = it.recordCount
                historyItem.isCanClick = false
                tempRecordTakedList.remove(it)
            }
        }

        tempRecordTakedList.forEach {
            it.isCanClick = false
        }

        historyRecords.clear()
        historyRecords.addAll(recordResult.historyRecords)
        historyRecords.addAll(tempRecordTakedList)

        // With adding off, every chip is disabled, not only the taken ones.
        if (!enableAdd) {
            historyRecords.forEach {
                it.isCanClick = false
            }
        }

        suggestRecords.clear()
        suggestRecords.addAll(recordResult.suggestRecords)
        // Must run after historyRecords is refilled, because it filters against that list.
        removeHistoryFromSuggest()

        findViewById<RelativeLayout>(R.id.suggestTitleView).visibleIf(suggestRecords.isNotEmpty() && enableAdd)
        findViewById<View>(R.id.suggestSplitView).visibleIf(suggestRecords.isNotEmpty() && enableAdd)
        findViewById<RecyclerView>(R.id.recommendRecordRecycler).visibleIf(suggestRecords.isNotEmpty() && enableAdd)

        units.clear()
        units.addAll(recordResult.units)
        refreshHistoryViews(enableAdd)
        // Posted so the flow layout has been measured with the new chips; reading the height
        // directly could give the size from before the rebuild. Expanding here also consumes a
        // suggestion page.
        findViewById<FlowLayout>(R.id.historyRecordView).post {
            val historyRecordView = findViewById<FlowLayout>(R.id.historyRecordView)
            val recordHasHidden = DensityUtils.pxToDp(historyRecordView.height) < HISTORY_RECORD_MAX_HEIGHT
            setSuggestExpanded(recordHasHidden && suggestRecords.isNotEmpty() && enableAdd)
        }
    }

    private fun trackRecordClick(record: TagsRecordItem) {
        // Posted for every tap on a history chip or suggestion row, whether or not the item is
        // clickable.
        AppEventBus.post(CapaPageItemClickEvent.Companion.createFromRecord(record))
    }

    private fun addAddButton(flowView: FlowLayout) {
        val view = LayoutInflater.from(context).inflate(R.layout.tags_item_add_record_layout, flowView, false)
        view.setOnClickListener {
            openCustomRecordFragment()
        }
        flowView.addView(view)
    }

    private fun addHistoryItem(flowView: FlowLayout, item: TagsRecordItem) {
        val view = LayoutInflater.from(context).inflate(R.layout.tags_item_history_record_layout, flowView, false)
        view.findViewById<ImageView>(R.id.historyRecordImage).setImageDrawable(
                EmojiResources.getEmojiDrawable(context, item.recordEmoji)
        )
        view.findViewById<TextView>(R.id.historyRecordNameText).text = item.recordName
        view.findViewById<TextView>(R.id.historyRecordCountText).text =
                RecordItemConverter.intToString(item.recordCount)
        view.findViewById<TextView>(R.id.historyRecordCountText).typeface =
                FontLoader.loadTypeface("BEBAS.ttf", context)
        view.findViewById<TextView>(R.id.historyRecordUnitText).text =
                item.recordUnit

        view.setOnClickListener {
            trackRecordClick(item)
            // Disabled chips still post the click event but skip the show report.
            if (item.isCanClick) {
                TagTracker.reportRecordShow(context, item.recordId.toString(), item.recordName ?: "")
            }
        }

        // Disabled items are drawn at 40% opacity.
        view.alpha = if (item.isCanClick) 1.0f else 0.4f
        flowView.addView(view)
    }

    fun setSuggestExpanded(expanded: Boolean) {
        // Each expand loads the next page, so collapsing and expanding again moves to a new page.
        if (expanded) {
            findViewById<RecyclerView>(R.id.recommendRecordRecycler).visible()
            recommendAdapter.updateRecords(context, getSuggestRecords())
            findViewById<ImageView>(R.id.recommendRefreshView).setImageResource(R.drawable.tags_icon_record_refresh)
            // Shown only when there is more than one page: 5 suggestions show it, 4 hide it.
            findViewById<ImageView>(R.id.recommendRefreshView).visibleIf(suggestRecords.size > RECOMMEND_RECORD_COUNT)
            findViewById<RelativeLayout>(R.id.suggestTitleView).layoutParams = (findViewById<RelativeLayout>(R.id.suggestTitleView).layoutParams as LinearLayout.LayoutParams).also {
                it.bottomMargin = resources.getDimension(R.dimen.xhs_theme_dimension_0).toInt()
            }
        } else {
            findViewById<RecyclerView>(R.id.recommendRecordRecycler).gone()
            // When collapsed, the same icon becomes a down arrow and is always visible, so it
            // serves as the expand control.
            findViewById<ImageView>(R.id.recommendRefreshView).setImageResource(R.drawable.tags_arrow_down)
            findViewById<ImageView>(R.id.recommendRefreshView).visible()
            findViewById<RelativeLayout>(R.id.suggestTitleView).layoutParams = (findViewById<RelativeLayout>(R.id.suggestTitleView).layoutParams as LinearLayout.LayoutParams).also {
                it.bottomMargin = resources.getDimension(R.dimen.xhs_theme_dimension_20).toInt()
            }
        }

    }

    private fun removeHistoryFromSuggest() {
        // Keeps, in their original order, only the suggestions whose id is absent from history;
        // for example, history ids 3,7 and suggestions 1,3,8 leave 1,8.
        val firstRangeIdList = ArrayList<Long>(historyRecords.size)
        historyRecords.forEach { record ->
            firstRangeIdList.add(record.recordId)
        }
        val secondList = ArrayList<TagsRecordItem>()
        suggestRecords.forEach { record ->
            if (!firstRangeIdList.contains(record.recordId)) {
                secondList.add(record)
            }
        }
        suggestRecords.clear()
        suggestRecords.addAll(secondList)
    }

    private fun refreshHistoryViews(enableAdd: Boolean) {
        findViewById<FlowLayout>(R.id.historyRecordView).removeAllViews()
        // With no history, the first-record layout replaces the history block and no add button is
        // created.
        if (historyRecords.isEmpty()) {
            findViewById<LinearLayout>(R.id.firstRecordLayout).visible()
            findViewById<LinearLayout>(R.id.historyRecordLayout).gone()
        } else {
            findViewById<LinearLayout>(R.id.firstRecordLayout).gone()
            findViewById<LinearLayout>(R.id.historyRecordLayout).visible()
            findViewById<FlowLayout>(R.id.historyRecordView).removeAllViews()
            historyRecords.forEach {
                // An expose report is sent for every chip on each rebuild, so repeated binds
                // report the same records again.
                TagTracker.reportRecordExpose(context, it.recordId.toString(), it.recordName ?: "")
                addHistoryItem(findViewById(R.id.historyRecordView), it)
            }
            if (enableAdd) addAddButton(findViewById(R.id.historyRecordView))
        }
    }

    private fun initHistoryView() {
        findViewById<FlowLayout>(R.id.historyRecordView).apply {
        }
    }

    private fun initRecommendRecycler() {
        findViewById<RecyclerView>(R.id.recommendRecordRecycler).adapter = recommendAdapter
        findViewById<RecyclerView>(R.id.recommendRecordRecycler).layoutManager = LinearLayoutManager(context)
        // Rows are laid out vertically; a tap posts the click event and reports entry, using an
        // empty name when the name is null.
        recommendAdapter.setItemClickListener { bean, _ ->
            trackRecordClick(bean)
            TagTracker.reportRecordEnter(context, bean.recordId.toString(), bean.recordName ?: "")
        }
    }

    private fun initListeners() {
        initRecommendRecycler()
        initHistoryView()

        findViewById<TextView>(R.id.addRecordText).setOnClickListener {
            openCustomRecordFragment()
        }

        // Recommend Refresh
        findViewById<ImageView>(R.id.recommendRefreshView).setOnClickListener {
            // isShown requires the list and all its ancestors to be visible. If the list is shown,
            // the tap cycles to the next page; otherwise it expands the list, which also loads a
            // page.
            if (findViewById<RecyclerView>(R.id.recommendRecordRecycler).isShown) {
                val list = getSuggestRecords()
                recommendAdapter.updateRecords(context, list)
                TagTracker.reportPageResume(context)
            } else {
                setSuggestExpanded(true)
            }
        }

        // The title row behaves exactly like the refresh icon.
        findViewById<RelativeLayout>(R.id.suggestTitleView).setOnClickListener {
            if (findViewById<RecyclerView>(R.id.recommendRecordRecycler).isShown) {
                val list = getSuggestRecords()
                recommendAdapter.updateRecords(context, list)
                TagTracker.reportPageResume(context)
            } else {
                setSuggestExpanded(true)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The flag stops listeners from being set again when the view is detached and reattached.
        if (!isInitialized) {
            initListeners()
            isInitialized = true
        }
    }
}
