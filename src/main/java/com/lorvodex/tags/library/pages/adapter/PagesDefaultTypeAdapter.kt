/*
 * Shows a mixed list of rows (friend suggestions, section titles, load rows, page items, an empty
 * view and an end row), with each item type tied to its own layout in the constructor. convert
 * dispatches on the row's view type, and page-item rows go through bindPageItem. That method fills
 * in the page's name, subtitle and icon, and can open a five-level rating panel. selectedPosition
 * is the state the rows share: clicking a row sets it and rebinds every row, so only the matching
 * row shows the panel, and reform clears it when new data arrives. Choosing a page goes through
 * handleItemClick, and each user action is reported to TagTracker.
 */
package com.lorvodex.tags.library.pages.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.lorvodex.redview.RedViewUserNameView
import com.lorvodex.tags.library.R
import com.lorvodex.tags.library.entity.PageItem
import com.lorvodex.tags.library.entity.PagesDefaultTypeAdapterModel
import com.lorvodex.tags.library.entity.PagesSeekDataModel
import com.lorvodex.tags.library.entity.PagesSeekType
import com.lorvodex.tags.library.event.CapaPageItemClickEvent
import com.lorvodex.tags.library.pages.activity.CapaPagesActivity
import com.lorvodex.tags.library.pages.view.FollowUsersSuggestView
import com.lorvodex.widgets.XYImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import app.tags.callback.TextClickListener
import app.tags.popzi.CapaTagUtils.INSTANCE as CapaTagUtils
import app.sticker.pages.LoadMoreViewConfig
import tags.page.icon.TagIconMapper
import app.capa.event.TagTracker.INSTANCE as TagTracker
import tags.net.api.ApiManager
import app.tags.featureswitch.FeatureSwitches
import app.input.TagLog
import tags.page.dao.PageDbHolder
import app.utils.display.DensityUtils
import app.utils.view.ViewUtils2
import lib.common.utils.event.AppEventBus
import app.widgets.toast.ToastUtils
import com.facebook.drawee.drawable.ScalingUtils

/**
 * fromType and searchKey are copied from the seek model once, at construction, so later changes to
 * that model do not reach the adapter.
 */
class PagesDefaultTypeAdapter(data: ArrayList<PagesDefaultTypeAdapterModel>, pagesSeekDataModel: PagesSeekDataModel, pageSeekType: PagesSeekType) : BaseMultiItemQuickAdapter<PagesDefaultTypeAdapterModel, BaseViewHolder>(data) {

    /**
     * Used as the log tag for the createPage success and error logs.
     */
    val tag = "PagesDefaultTypeAdapter"
    /**
     * Chooses between the tracker calls with and without the extra key: an empty key takes the
     * plain report.
     */
    var searchKey: String = ""
        private set
    /**
     * Compared with "value_from_image" and "value_from_video" to decide whether page items can
     * show the rating panel.
     */
    var fromType: String = ""
    var seekType: PagesSeekType
        private set
    /**
     * Adapter position of the row whose rating panel is open; -1 means no row is open. It is
     * compared with getPositionByItemType for each bound row.
     */
    var selectedPosition = -1
    /**
     * Receives clicks from the friends, load and end rows; while it is null those clicks do
     * nothing.
     */
    var listener: TextClickListener? = null

    /**
     * Each addItemType maps one model item type to the layout inflated for it; convert later
     * branches on the same constants.
     */
    init {
        addItemType(PagesDefaultTypeAdapterModel.ITEM_TYPE_FRIENDS, R.layout.tags_pages_seek_friends_item)

        addItemType(PagesDefaultTypeAdapterModel.ITEM_TYPE_TITLE, R.layout.tags_pages_result_title_item)

        addItemType(PagesDefaultTypeAdapterModel.ITEM_TYPE_ITEM, R.layout.tags_pages_result_item_view)

        addItemType(PagesDefaultTypeAdapterModel.ITEM_TYPE_LOAD, R.layout.tags_pages_seek_load_item)

        addItemType(PagesDefaultTypeAdapterModel.ITEM_TYPE_EMPTY_CUSTOM, R.layout.tags_pages_search_empty_custom_view)

        addItemType(PagesDefaultTypeAdapterModel.ITEM_TYPE_END, R.layout.tags_pages_seek_type_end_view)

        setLoadMoreView(LoadMoreViewConfig())
        fromType = pagesSeekDataModel.fromType
        searchKey = pagesSeekDataModel.searchKey
        this.seekType = pageSeekType
    }

    /**
     * 页面点击埋点
     */
    private fun trackPageEvent(context: Context?, pageName: String, pageType: String, pageID: String, pos: Int, xy: Point, lottieIcon: String) {
        // The Point comes from getItemTrackerFloor at every call site, and its x and y go to the
        // tracker as separate values.
        val x = xy.x
        val y = xy.y
        TagTracker.openTagPage(
            CapaTagUtils.getTagPageType(searchKey),
            CapaTagUtils.getSearchResultType(searchKey),
            pageID,
            pageName,
            CapaTagUtils.toTagType(pageType),
            seekType.type,
            pos,
            x,
            y,
            CapaTagUtils.isValidFromType(fromType),
            CapaTagUtils.getNoteType(context),
            lottieIcon,
            searchKey
        )
    }

    /**
     * If holder is null, no branch matches and nothing is bound; item may still be null in the
     * title and load branches, which then show empty text.
     */
    override fun convert(holder: BaseViewHolder?, item: PagesDefaultTypeAdapterModel?) {
        val itemView = holder?.convertView
        when (holder?.itemViewType) {
            PagesDefaultTypeAdapterModel.ITEM_TYPE_FRIENDS -> {
                if (item != null) {
                    // Passes the adapter's current fromType, searchKey and seekType to the
                    // suggestion view, and forwards its item clicks with their type string.
                    itemView?.findViewById<FollowUsersSuggestView>(R.id.followUsersView)?.updateUsers(item.friends, fromType, searchKey, seekType,
                        object : FollowUsersSuggestView.ItemClickListener {
                            override fun onItemClick(view: View, type: String) {
                                listener?.onClickWithText(view, type)
                            }
                        }
                    )
                }
            }
            PagesDefaultTypeAdapterModel.ITEM_TYPE_TITLE -> {
                itemView?.findViewById<TextView>(R.id.cprti_title_text)?.text = item?.title
            }
            PagesDefaultTypeAdapterModel.ITEM_TYPE_LOAD -> {
                // The load row's click forwards the model's type, so the listener can tell which
                // section asked for more.
                itemView?.findViewById<TextView>(R.id.cprli_load_text)?.text = item?.loatStr
                itemView?.findViewById<LinearLayout>(R.id.cprli_load_layout)?.setOnClickListener {
                    listener?.onClickWithText(it, item?.type)
                }
            }
            PagesDefaultTypeAdapterModel.ITEM_TYPE_ITEM -> {
                bindPageItem(holder, item)
            }
            // This layout needs no data, so nothing is bound.
            PagesDefaultTypeAdapterModel.ITEM_TYPE_EMPTY_CUSTOM -> {
            }
            PagesDefaultTypeAdapterModel.ITEM_TYPE_END -> {
                // The end row forwards a plain click with no text.
                itemView?.findViewById<TextView>(R.id.callWeText)?.setOnClickListener {
                    listener?.onClick(it)
                }
            }
        }
    }

    fun setClickListener(listener: TextClickListener) {
        this.listener = listener
    }

    /**
     * The selection is cleared before setNewData so that an index from the old list cannot open a
     * panel on an unrelated row of the new list.
     */
    fun reform(modelList: ArrayList<PagesDefaultTypeAdapterModel>) {
        selectedPosition = -1
        setNewData(modelList)
    }

    /**
     * 评分选择状态变化时的埋点
     */
    private fun trackLikeEvent(isSelect: Boolean, itemType: PagesDefaultTypeAdapterModel?, score: Int, extraFlag: String?) {
        // Returns silently when there is no model or no page item, so a row without a page is
        // never reported.
        if (itemType == null) {
            return
        }
        val pageItem = itemType.pageItem ?: return
        val fromPosition = PagesDefaultTypeAdapterModel.Companion.getItemTrackerFloor(getData(), itemType)
        val position = PagesDefaultTypeAdapterModel.Companion.getPositionByItemType(getData(), itemType)
        // At every call site in this file extraFlag is searchKey, so an empty search key takes the
        // plain report; the score is always sent as a string.
        if (extraFlag.isNullOrEmpty()) {
            TagTracker.reportTagTabShowWithFlag(
                isSelect,
                CapaTagUtils.isValidFromType(fromType),
                fromPosition.x,
                position,
                fromPosition.y,
                seekType.type,
                CapaTagUtils.getNoteType(mContext),
                pageItem.id,
                pageItem.name,
                CapaTagUtils.toTagType(pageItem.type), score.toString()
            )
        } else {
            TagTracker.reportTagTabShowWithFlagExtra(
                isSelect,
                CapaTagUtils.isValidFromType(fromType),
                fromPosition.x,
                position,
                fromPosition.y,
                seekType.type,
                CapaTagUtils.getNoteType(mContext),
                pageItem.id,
                pageItem.name,
                CapaTagUtils.toTagType(pageItem.type), score.toString(),
                extraFlag
            )
        }
    }

    /**
     * Does anything only when the context is CapaPagesActivity and checkPopziConflict accepts the
     * item; otherwise the click is dropped. An accepted item is posted on the event bus, and items
     * other than "price" are stamped with the current time and inserted through the page DAO.
     */
    fun handleItemClick(item: PageItem) {
        val context = mContext
        if (context is CapaPagesActivity && context.checkPopziConflict(item)) {
            AppEventBus.post(CapaPageItemClickEvent.Companion.createFromPageItem(item))
            if (item.type != "price") {
                item.time = System.currentTimeMillis()
                PageDbHolder.Companion.createPageDao().insertPage(item)
            }
        }
    }

    @SuppressLint("MethodTooLong")
    private fun bindPageItem(holder: BaseViewHolder?, model: PagesDefaultTypeAdapterModel?) {
        if (model == null) {
            return
        }
        val item = model.pageItem ?: return
        // Local rating level, read from the item on each bind: 0 means none and 1 to 5 pick an
        // icon. The closures below share and change it, and only gotoUseBtn writes it back to the
        // item, so a rating that is never confirmed is lost on the next rebind.
        var data = item.lottieIcon
        val itemView = holder!!.convertView

        itemView.findViewById<RedViewUserNameView>(R.id.titleTextView).apply {
            text = item.name
            // Both branches set maxWidth because row views are recycled; otherwise a 210dp cap
            // from a create_page or custom row would stay on a later row.
            if (item.type == "create_page" || item.type == "custom") {
                maxWidth = DensityUtils.dp2px(210f)
            } else {
                maxWidth = Int.MAX_VALUE
            }
        }

        itemView.findViewById<TextView>(R.id.subtitleTextView).apply {
            // Visibility is set in both branches for the same reason: a recycled view keeps its
            // last state.
            if (item.type == "price") {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
            text = item.subtitle
        }

        val iconImageView = itemView.findViewById<XYImageView>(R.id.iconImagView)
        val placeholderIconResId = TagIconMapper.instance.getDarkIcon(item.type)
        // With no image, the type's dark icon is drawn centre-inside; with an image, that icon is
        // the placeholder while the image loads centre-cropped.
        if (item.image.isNullOrEmpty()) {
            iconImageView?.hierarchy?.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
            iconImageView?.setActualImageResource(placeholderIconResId)
        } else {
            iconImageView?.hierarchy?.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
            iconImageView.hierarchy?.setPlaceholderImage(placeholderIconResId)
            iconImageView.setImageURI(item.image)
        }

        // 先重置所有评分图标，再高亮选中的那个
        val hideOtherAnimationIcon: (num: Int) -> Unit = {
            itemView.findViewById<FrameLayout>(R.id.terribleBg)?.background = null
            itemView.findViewById<LottieAnimationView>(R.id.terribleIcon)?.setFrame(0)
            itemView.findViewById<LottieAnimationView>(R.id.terribleIcon)?.cancelAnimation()
            itemView.findViewById<TextView>(R.id.terribleText)?.setTypeface(Typeface.DEFAULT)

            itemView.findViewById<FrameLayout>(R.id.badBg)?.background = null
            itemView.findViewById<LottieAnimationView>(R.id.badIcon)?.setFrame(0)
            itemView.findViewById<LottieAnimationView>(R.id.badIcon)?.cancelAnimation()
            itemView.findViewById<TextView>(R.id.badText)?.setTypeface(Typeface.DEFAULT)

            itemView.findViewById<FrameLayout>(R.id.normalBg)?.background = null
            itemView.findViewById<LottieAnimationView>(R.id.normalIcon)?.setFrame(0)
            itemView.findViewById<LottieAnimationView>(R.id.normalIcon)?.cancelAnimation()
            itemView.findViewById<TextView>(R.id.normalText)?.setTypeface(Typeface.DEFAULT)

            itemView.findViewById<FrameLayout>(R.id.goodBg)?.background = null
            itemView.findViewById<LottieAnimationView>(R.id.goodIcon)?.setFrame(0)
            itemView.findViewById<LottieAnimationView>(R.id.goodIcon)?.cancelAnimation()
            itemView.findViewById<TextView>(R.id.goodText)?.setTypeface(Typeface.DEFAULT)

            itemView.findViewById<FrameLayout>(R.id.recommendBg)?.background = null
            itemView.findViewById<LottieAnimationView>(R.id.recommendIcon)?.setFrame(0)
            itemView.findViewById<LottieAnimationView>(R.id.recommendIcon)?.cancelAnimation()
            itemView.findViewById<TextView>(R.id.recommendText)?.setTypeface(Typeface.DEFAULT)

            when (it) {
                // Any value outside 1 to 5, such as 0 after a deselect, leaves all five levels in
                // their reset state.
                1 -> {
                    itemView.findViewById<FrameLayout>(R.id.terribleBg)?.background = ContextCompat.getDrawable(mContext, R.drawable.tags_attitude_icon_bg)
                    itemView.findViewById<LottieAnimationView>(R.id.terribleIcon)?.playAnimation()
                    itemView.findViewById<TextView>(R.id.terribleText)?.setTypeface(Typeface.DEFAULT_BOLD)
                }
                2 -> {
                    itemView.findViewById<FrameLayout>(R.id.badBg)?.background = ContextCompat.getDrawable(mContext, R.drawable.tags_attitude_icon_bg)
                    itemView.findViewById<LottieAnimationView>(R.id.badIcon)?.playAnimation()
                    itemView.findViewById<TextView>(R.id.badText)?.setTypeface(Typeface.DEFAULT_BOLD)
                }
                3 -> {
                    itemView.findViewById<FrameLayout>(R.id.normalBg)?.background = ContextCompat.getDrawable(mContext, R.drawable.tags_attitude_icon_bg)
                    itemView.findViewById<LottieAnimationView>(R.id.normalIcon)?.playAnimation()
                    itemView.findViewById<TextView>(R.id.normalText)?.setTypeface(Typeface.DEFAULT_BOLD)
                }
                4 -> {
                    itemView.findViewById<FrameLayout>(R.id.goodBg)?.background = ContextCompat.getDrawable(mContext, R.drawable.tags_attitude_icon_bg)
                    itemView.findViewById<LottieAnimationView>(R.id.goodIcon)?.playAnimation()
                    itemView.findViewById<TextView>(R.id.goodText)?.setTypeface(Typeface.DEFAULT_BOLD)
                }
                5 -> {
                    itemView.findViewById<FrameLayout>(R.id.recommendBg)?.background = ContextCompat.getDrawable(mContext, R.drawable.tags_attitude_icon_bg)
                    itemView.findViewById<LottieAnimationView>(R.id.recommendIcon)?.playAnimation()
                    itemView.findViewById<TextView>(R.id.recommendText)?.setTypeface(Typeface.DEFAULT_BOLD)
                }
            }
        }
        // A new animation object is made on every bind and holds this holder.
        val revealAnimation: () -> Unit = RevealAnimation(holder)
        // The panel opens only if all four tests pass. For example, with selectedPosition 3, this
        // model at position 3, fromType "value_from_video" and canScore true, the panel is shown,
        // the stored level is highlighted and the reveal animation plays. That animation replays
        // on every rebind of the selected row.
        if (FeatureSwitches.INSTANCE.tagsCapaScore && PagesDefaultTypeAdapterModel.Companion.getPositionByItemType(getData(), model) == selectedPosition &&
            (TextUtils.equals("value_from_image", fromType) || TextUtils.equals("value_from_video", fromType)) && item.canScore) {
            ViewUtils2.show(itemView.findViewById<LinearLayout>(R.id.lottieIconContainer))
            ViewUtils2.show(itemView.findViewById<TextView>(R.id.gotoUseBtn))
            hideOtherAnimationIcon(data)
            revealAnimation()
        } else {
            // Hiding both views is needed here, since a recycled view may still show the panel
            // from another row.
            ViewUtils2.hide(itemView.findViewById<LinearLayout>(R.id.lottieIconContainer))
            ViewUtils2.hide(itemView.findViewById<TextView>(R.id.gotoUseBtn))
        }

        // Tapping the active level reports a deselect and clears the level to 0; tapping any other
        // level reports a select and switches to it. For example, with data 3, tapping terrible
        // reports (true, 1), sets data to 1, resets normal and highlights terrible.
        itemView.findViewById<LinearLayout>(R.id.terribleContainer).setOnClickListener {
            if (data == 1) {
                trackLikeEvent(false, model, 1, searchKey)
                data = 0
            } else {
                trackLikeEvent(true, model, 1, searchKey)
                data = 1
            }

            hideOtherAnimationIcon(data)
        }
        // Same toggle for level 2.
        itemView.findViewById<LinearLayout>(R.id.badContainer)?.setOnClickListener {
            if (data == 2) {
                trackLikeEvent(false, model, 2, searchKey)
                data = 0
            } else {
                trackLikeEvent(true, model, 2, searchKey)
                data = 2
            }

            hideOtherAnimationIcon(data)
        }
        // Same toggle for level 3.
        itemView.findViewById<LinearLayout>(R.id.normalContainer)?.setOnClickListener {
            if (data == 3) {
                trackLikeEvent(false, model, 3, searchKey)
                data = 0
            } else {
                trackLikeEvent(true, model, 3, searchKey)
                data = 3
            }

            hideOtherAnimationIcon(data)
        }
        // Same toggle for level 4.
        itemView.findViewById<LinearLayout>(R.id.goodContainer)?.setOnClickListener {
            if (data == 4) {
                trackLikeEvent(false, model, 4, searchKey)
                data = 0
            } else {
                trackLikeEvent(true, model, 4, searchKey)
                data = 4
            }

            hideOtherAnimationIcon(data)
        }
        // Same toggle for level 5.
        itemView.findViewById<LinearLayout>(R.id.recommendContainer)?.setOnClickListener {
            if (data == 5) {
                trackLikeEvent(false, model, 5, searchKey)
                data = 0
            } else {
                trackLikeEvent(true, model, 5, searchKey)
                data = 5
            }

            hideOtherAnimationIcon(data)
        }

        // A row click takes one of three paths: create a new page, open or close the rating panel,
        // or choose the page directly.
        itemView.setOnClickListener { view ->
            if (item.type == "create_page") {
                val requestName = item.name
                // The request result is observed on the main thread and tied to the activity's
                // scope when the context is CapaPagesActivity, and is unbound otherwise. On
                // success, the page returned by the server is handled and tracked with the
                // server's id and a rating of "0".
                ApiManager.getPageService().createPage(requestName)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(mContext as? CapaPagesActivity ?: ScopeProvider.UNBOUND))
                    .subscribe({ pageItem ->
                        TagLog.logDebug(tag, "createPage success->$pageItem")
                        handleItemClick(pageItem)
                        trackPageEvent(view?.context, item.name, item.type, pageItem.id,
                            PagesDefaultTypeAdapterModel.Companion.getPositionByItemType(getData(), model),
                            PagesDefaultTypeAdapterModel.Companion.getItemTrackerFloor(getData(), model), "0")
                    }, { throwable ->
                        TagLog.logWithThrowable(tag, "createPage error", throwable)
                        // On failure the user sees a toast and the row stays as it was.
                        ToastUtils.show(R.string.tag_pages_create_page_error_txt)
                    })
            } else if (FeatureSwitches.INSTANCE.tagsCapaScore && item.canScore &&
                (TextUtils.equals("value_from_image", fromType) || TextUtils.equals("value_from_video", fromType))) {
                // The panel's visibility reflects whether this row matched selectedPosition at its
                // last bind.
                val isSelected = itemView.findViewById<LinearLayout>(R.id.lottieIconContainer).visibility == View.VISIBLE
                if (!isSelected) {
                    // Selecting this row and rebinding every row also closes any panel that was
                    // open on another row.
                    selectedPosition = PagesDefaultTypeAdapterModel.Companion.getPositionByItemType(getData(), model)
                    notifyDataSetChanged()
                    // Opening a panel is reported with the search key only when there is one.
                    if (searchKey.isNotEmpty()) {
                        TagTracker.reportTagTabShowWithExtra(
                            CapaTagUtils.isValidFromType(fromType),
                            PagesDefaultTypeAdapterModel.Companion.getItemTrackerFloor(getData(), model).x,
                            PagesDefaultTypeAdapterModel.Companion.getPositionByItemType(getData(), model),
                            PagesDefaultTypeAdapterModel.Companion.getItemTrackerFloor(getData(), model).y, seekType.type,
                            CapaTagUtils.getNoteType(view?.context),
                            item.id, item.name, CapaTagUtils.toTagType(item.type), searchKey
                        )
                    } else {
                        TagTracker.reportTagTabShow(
                            CapaTagUtils.isValidFromType(fromType),
                            PagesDefaultTypeAdapterModel.Companion.getItemTrackerFloor(getData(), model).x,
                            PagesDefaultTypeAdapterModel.Companion.getPositionByItemType(getData(), model),
                            PagesDefaultTypeAdapterModel.Companion.getItemTrackerFloor(getData(), model).y, seekType.type,
                            CapaTagUtils.getNoteType(view?.context),
                            item.id, item.name, CapaTagUtils.toTagType(item.type)
                        )
                    }
                } else {
                    // Tapping the open row again closes its panel.
                    selectedPosition = -1
                    notifyDataSetChanged()
                }
            } else {
                // Rows that cannot be scored are chosen at once, carrying the item's stored
                // rating.
                handleItemClick(item)
                trackPageEvent(view.context, item.name ?: "", item.type, item.id,
                    PagesDefaultTypeAdapterModel.Companion.getPositionByItemType(getData(), model),
                    PagesDefaultTypeAdapterModel.Companion.getItemTrackerFloor(getData(), model), item.lottieIcon.toString())
            }
        }

        itemView.findViewById<TextView>(R.id.gotoUseBtn).setOnClickListener {
            // The current level is written to the item before it is handled, so the posted event
            // and the stored row both carry it. For example, with data 4, lottieIcon becomes 4 and
            // the tracker gets "4".
            item.lottieIcon = data
            handleItemClick(item)
            trackPageEvent(it.context, item.name ?: "", item.type, item.id,
                PagesDefaultTypeAdapterModel.Companion.getPositionByItemType(getData(), model),
                PagesDefaultTypeAdapterModel.Companion.getItemTrackerFloor(getData(), model), item.lottieIcon.toString())
        }
    }
}
