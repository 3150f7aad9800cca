/*
 * Binds the page-search result list, a multi-type adapter whose title, loading, page, empty and
 * end rows each get their own layout in init. Page rows show a name, subtitle and icon. When the
 * score switch is on, the source is image or video and the page can be scored, tapping a row
 * stores its index in selectedPosition and rebinds the list, so only that row expands its
 * five-option score strip. Choices made in the strip change a per-bind local code, which the use
 * button writes back to the page before handleItemClick posts the click event and saves the page.
 * Other rows go straight to handleItemClick, and create_page rows first create the page through
 * the page service.
 */
package com.lorvodex.tags.library.pages.adapter

import android.annotation.SuppressLint
import android.content.Context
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
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.RoundingParams
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.lorvodex.redview.RedViewUserNameView
import com.lorvodex.tags.library.R
import com.lorvodex.tags.library.entity.PageItem
import com.lorvodex.tags.library.entity.PagesSeekDataModel
import com.lorvodex.tags.library.entity.PagesSeekType
import com.lorvodex.tags.library.entity.PagesSeekTypeAdapterModel
import com.lorvodex.tags.library.event.CapaPageItemClickEvent
import com.lorvodex.tags.library.pages.activity.CapaPagesActivity
import com.lorvodex.widgets.XYImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import app.service.pages.PageServiceProvider
import app.tags.featureswitch.FeatureSwitches
import tags.page.dao.PageDbHolder
import app.input.TagLog
import tags.page.icon.TagIconMapper
import app.tags.callback.ViewClickListener
import app.tags.popzi.CapaTagUtils.INSTANCE as CapaTagUtils
import app.sticker.pages.LoadMoreViewConfig
import app.capa.event.TagTracker.INSTANCE as TagTracker
import lib.common.utils.event.AppEventBus
import app.utils.display.DensityUtils
import app.core.utils.view.hide
import app.core.utils.view.show
import app.widgets.toast.ToastUtils

class PagesSeekTypeAdapter(list: ArrayList<PagesSeekTypeAdapterModel>,
                           model: PagesSeekDataModel, type: PagesSeekType) : BaseMultiItemQuickAdapter<PagesSeekTypeAdapterModel, BaseViewHolder>(list) {

    /**
     * Log tag used by the createPage success and error logs.
     */
    val TAG = "PagesSeekTypeAdapter"

    /**
     * Copied from the data model in init. An empty value selects the tracker calls that carry no
     * search key, and it is passed as colId when a score option is tapped.
     */
    var searchKey = ""
    /**
     * Scoring is only offered when this equals "value_from_image" or "value_from_video".
     */
    var fromType = ""
    val seekType: PagesSeekType

    /**
     * Position, as given by getPositionByItemType, of the one row whose score strip is open; -1
     * means no row is open. It is cleared by updateData and by a second tap on the open row.
     */
    var selectedPosition = -1

    /**
     * Receives clicks on the end row's text. It is read at click time, so setting it after rows
     * are bound still takes effect; while it is null, those clicks do nothing.
     */
    var listener: ViewClickListener? =null

    init {
        addItemType(PagesSeekTypeAdapterModel.ITEM_TYPE_TITLE, R.layout.tags_pages_result_title_item)
        addItemType(PagesSeekTypeAdapterModel.ITEM_TYPE_LOAD, R.layout.tags_pages_result_load_item)
        addItemType(PagesSeekTypeAdapterModel.ITEM_TYPE_ITEM, R.layout.tags_pages_result_item_view)
        addItemType(PagesSeekTypeAdapterModel.ITEM_TYPE_EMPTY_CUSTOM, R.layout.tags_pages_search_empty_custom_view)
        addItemType(PagesSeekTypeAdapterModel.ITEM_TYPE_END, R.layout.tags_pages_seek_type_end_view)

        // Puts this library's configured footer in place of the default load-more view.
        setLoadMoreView(LoadMoreViewConfig())

        fromType = model.fromType
        searchKey = model.searchKey
        seekType = type
    }

    fun setViewClickListener(listener: ViewClickListener) {
        this.listener = listener
    }

    /**
     * Reports that a tag page was opened. The same position fills both position arguments, and a
     * null id or name becomes an empty string. extra carries the score code as text, or "0" for a
     * freshly created page.
     */
    fun trackEvent(context: Context?, itemName: String?, itemType: String,
                   id: String?, position: Int,
                   extra: String?) {
        val moduleType = seekType.type

        TagTracker.openTagPage(CapaTagUtils.getTagPageType(searchKey),
                CapaTagUtils.getSearchResultType(searchKey),
                id ?: "", itemName ?: "", CapaTagUtils.toTagType(itemType),
                moduleType, position, 0,
                position, CapaTagUtils.isValidFromType(fromType),
                CapaTagUtils.getNoteType(context), extra, searchKey)
    }

    override fun convert(holder: BaseViewHolder?, item: PagesSeekTypeAdapterModel?) {
        // A null holder gives a null type, which matches no branch, so nothing is bound.
        val type = holder?.itemViewType
        val itemView = holder?.convertView
        if(type == PagesSeekTypeAdapterModel.ITEM_TYPE_TITLE) {
            itemView?.apply {
                val tv = findViewById<TextView?>(R.id.cprti_title_text)
                tv?.text = item?.title
            }
        } else if(type == PagesSeekTypeAdapterModel.ITEM_TYPE_LOAD) {
            itemView?.apply {
                val tv = findViewById<TextView?>(R.id.cprli_load_text)
                tv?.text = item?.loatStr
            }
        } else if(type == PagesSeekTypeAdapterModel.ITEM_TYPE_ITEM) {
            // Page rows hold all the binding and click logic.
            bindItemView(holder, item)
        } else if(type == PagesSeekTypeAdapterModel.ITEM_TYPE_EMPTY_CUSTOM) {
            // the empty view has nothing to bind
        } else if(type == PagesSeekTypeAdapterModel.ITEM_TYPE_END){
            itemView?.apply {
                val tv = findViewById<TextView?>(R.id.callWeText)
                tv?.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(view: View) {
                        listener?.onViewClick(view)
                    }
                })
            }
        }
    }

    @SuppressLint("MethodTooLong")
    fun bindItemView(holder: BaseViewHolder?, item: PagesSeekTypeAdapterModel?) {
        // Returns without touching the row when the item, its pageItem or the holder is null, so a
        // recycled row keeps whatever it showed before.
        item ?: return
        val pageItem = item.pageItem
        pageItem ?: return
        holder ?: return
        // Local copy of the score code, captured by the click lambdas below. Each bind restarts it
        // from pageItem.lottieIcon, and it only reaches pageItem when the use button is tapped.
        var lottieIcon = pageItem.lottieIcon

        holder.convertView?.findViewById<RedViewUserNameView?>(R.id.titleTextView)
                ?.setVerifiedText(pageItem.name, pageItem.officialVerifyType)
        // create_page and custom rows cap the title at 210 dp, and every other row resets it to
        // unlimited, since a recycled view may still carry the cap.
        if (pageItem.type == "create_page" || pageItem.type == "custom") {
            holder.convertView?.findViewById<RedViewUserNameView?>(R.id.titleTextView)?.maxWidth = DensityUtils.dp2px(210f)
        } else {
            holder.convertView?.findViewById<RedViewUserNameView?>(R.id.titleTextView)?.maxWidth = Int.MAX_VALUE
        }
        // Price rows hide the subtitle. The other branch makes it visible again, because the view
        // may have been hidden by a previous bind.
        if (pageItem.type == "price") {
            holder.convertView.findViewById<TextView>(R.id.subtitleTextView).visibility = View.GONE
        } else {
            holder.convertView.findViewById<TextView>(R.id.subtitleTextView).visibility = View.VISIBLE
        }
        holder.convertView.findViewById<TextView>(R.id.subtitleTextView).text = pageItem.subtitle

        val imageView = holder.convertView.findViewById<XYImageView?>(R.id.iconImagView)
        val darkIcon = TagIconMapper.instance.getDarkIcon(pageItem.type)
        // With no image URL, the dark type icon is shown centered inside. With a URL, the image is
        // center-cropped and the dark icon serves as the placeholder until it loads.
        if (pageItem.image.isNullOrEmpty()) {
            imageView?.hierarchy?.actualImageScaleType = ScalingUtils.ScaleType.CENTER_INSIDE
            imageView?.setActualImageResource(darkIcon)
        } else {
            imageView?.hierarchy?.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
            imageView?.hierarchy?.setPlaceholderImage(darkIcon)
            imageView?.setImageURI(pageItem.image)
        }

        // User rows are drawn as a circle, all others with 4 dp rounded corners.
        imageView?.hierarchy?.setRoundingParams(if (pageItem.type == "user") RoundingParams.asCircle() else RoundingParams.fromCornersRadius(DensityUtils.dp2px(4f).toFloat()))

        val expandAnimation = ExpandAnimation(holder)

        // resets every score icon, then highlights the one for the given code (1..5)
        val action = { lottieCode: Int ->
            holder.convertView.findViewById<FrameLayout?>(R.id.terribleBg)?.background = null
            holder.convertView.findViewById<LottieAnimationView?>(R.id.terribleIcon)?.frame = 0
            holder.convertView.findViewById<LottieAnimationView?>(R.id.terribleIcon)?.cancelAnimation()
            holder.convertView.findViewById<TextView?>(R.id.terribleText)?.setTypeface(Typeface.DEFAULT)

            holder.convertView.findViewById<FrameLayout?>(R.id.badBg)?.background = null
            holder.convertView.findViewById<LottieAnimationView?>(R.id.badIcon)?.frame = 0
            holder.convertView.findViewById<LottieAnimationView?>(R.id.badIcon)?.cancelAnimation()
            holder.convertView.findViewById<TextView?>(R.id.badText)?.setTypeface(Typeface.DEFAULT)

            holder.convertView.findViewById<FrameLayout?>(R.id.normalBg)?.background = null
            holder.convertView.findViewById<LottieAnimationView?>(R.id.normalIcon)?.frame = 0
            holder.convertView.findViewById<LottieAnimationView?>(R.id.normalIcon)?.cancelAnimation()
            holder.convertView.findViewById<TextView?>(R.id.normalText)?.setTypeface(Typeface.DEFAULT)

            holder.convertView.findViewById<FrameLayout?>(R.id.goodBg)?.background = null
            holder.convertView.findViewById<LottieAnimationView?>(R.id.goodIcon)?.frame = 0
            holder.convertView.findViewById<LottieAnimationView?>(R.id.goodIcon)?.cancelAnimation()
            holder.convertView.findViewById<TextView?>(R.id.goodText)?.setTypeface(Typeface.DEFAULT)

            holder.convertView.findViewById<FrameLayout?>(R.id.recommendBg)?.background = null
            holder.convertView.findViewById<LottieAnimationView?>(R.id.recommendIcon)?.frame = 0
            holder.convertView.findViewById<LottieAnimationView?>(R.id.recommendIcon)?.cancelAnimation()
            holder.convertView.findViewById<TextView?>(R.id.recommendText)?.setTypeface(Typeface.DEFAULT)
            when (lottieCode) {
                // For example, code 3 first clears all five options, then gives normalBg the
                // highlight drawable, plays normalIcon and bolds normalText. Code 0, or any value
                // outside 1..5, leaves every option cleared, which is how a deselect is shown.
                1 -> {
                    holder.convertView.findViewById<FrameLayout?>(R.id.terribleBg)?.background = ContextCompat.getDrawable(mContext, R.drawable.tags_attitude_icon_bg)
                    holder.convertView.findViewById<LottieAnimationView?>(R.id.terribleIcon)?.playAnimation()
                    holder.convertView.findViewById<TextView?>(R.id.terribleText)?.setTypeface(Typeface.DEFAULT_BOLD)
                }
                2 -> {
                    holder.convertView.findViewById<FrameLayout?>(R.id.badBg)?.background = ContextCompat.getDrawable(mContext, R.drawable.tags_attitude_icon_bg)
                    holder.convertView.findViewById<LottieAnimationView?>(R.id.badIcon)?.playAnimation()
                    holder.convertView.findViewById<TextView?>(R.id.badText)?.setTypeface(Typeface.DEFAULT_BOLD)
                }
                3 -> {
                    holder.convertView.findViewById<FrameLayout?>(R.id.normalBg)?.background = ContextCompat.getDrawable(mContext, R.drawable.tags_attitude_icon_bg)
                    holder.convertView.findViewById<LottieAnimationView?>(R.id.normalIcon)?.playAnimation()
                    holder.convertView.findViewById<TextView?>(R.id.normalText)?.setTypeface(Typeface.DEFAULT_BOLD)
                }
                4 -> {
                    holder.convertView.findViewById<FrameLayout?>(R.id.goodBg)?.background = ContextCompat.getDrawable(mContext, R.drawable.tags_attitude_icon_bg)
                    holder.convertView.findViewById<LottieAnimationView?>(R.id.goodIcon)?.playAnimation()
                    holder.convertView.findViewById<TextView?>(R.id.goodText)?.setTypeface(Typeface.DEFAULT_BOLD)
                }
                5 -> {
                    holder.convertView.findViewById<FrameLayout?>(R.id.recommendBg)?.background = ContextCompat.getDrawable(mContext, R.drawable.tags_attitude_icon_bg)
                    holder.convertView.findViewById<LottieAnimationView?>(R.id.recommendIcon)?.playAnimation()
                    holder.convertView.findViewById<TextView?>(R.id.recommendText)?.setTypeface(Typeface.DEFAULT_BOLD)
                }
                else -> {
                }
            }
        }

        // All four conditions must hold: the score switch is on, this row is the selected one, the
        // source is image or video, and the page can be scored. This runs on every bind of that
        // row, including the rebind caused by notifyDataSetChanged, so the strip replays the
        // current code and the expand animation each time.
        if (FeatureSwitches.INSTANCE.tagsCapaScore && PagesSeekTypeAdapterModel.Companion.getPositionByItemType(data, item) == selectedPosition && (TextUtils.equals("value_from_image", fromType) || TextUtils.equals("value_from_video", fromType)) && pageItem.canScore) {
            holder.convertView.findViewById<LinearLayout>(R.id.lottieIconContainer).show()
            holder.convertView.findViewById<TextView>(R.id.gotoUseBtn).show()
            action(lottieIcon)
            expandAnimation.play()
        } else {
            // Recycled views may have been expanded for another row, so the strip and the button
            // are hidden explicitly.
            holder.convertView.findViewById<LinearLayout>(R.id.lottieIconContainer).hide()
            holder.convertView.findViewById<TextView>(R.id.gotoUseBtn).hide()
        }
        // Each option toggles. Tapping the active option reports a deselect and sets the code to
        // 0; tapping any other option reports a select and sets its own code. For example, with
        // lottieIcon 2, tapping badContainer reports (false, 2), sets 0, and action(0) clears all
        // five.
        holder.convertView.findViewById<LinearLayout?>(R.id.terribleContainer)?.setOnClickListener {
            if (lottieIcon == 1) {
                //取消勾选
                trackItemClick(false, item, 1, searchKey)
                lottieIcon = 0
            } else {
                //勾选
                trackItemClick(true, item, 1, searchKey)
                lottieIcon = 1
            }
            action(lottieIcon)
        }
        holder.convertView.findViewById<LinearLayout?>(R.id.badContainer)?.setOnClickListener {
            if (lottieIcon == 2) {
                //取消勾选
                trackItemClick(false, item, 2, searchKey)
                lottieIcon = 0
            } else {
                //勾选
                trackItemClick(true, item, 2, searchKey)
                lottieIcon = 2
            }
            action(lottieIcon)
        }
        holder.convertView.findViewById<LinearLayout?>(R.id.normalContainer)?.setOnClickListener {
            if (lottieIcon == 3) {
                //取消勾选
                trackItemClick(false, item, 3, searchKey)
                lottieIcon = 0
            } else {
                //勾选
                trackItemClick(true, item, 3, searchKey)
                lottieIcon = 3
            }
            action(lottieIcon)
        }
        holder.convertView.findViewById<LinearLayout?>(R.id.goodContainer)?.setOnClickListener {
            if (lottieIcon == 4) {
                //取消勾选
                trackItemClick(false, item, 4, searchKey)
                lottieIcon = 0
            } else {
                //勾选
                trackItemClick(true, item, 4, searchKey)
                lottieIcon = 4
            }
            action(lottieIcon)
        }
        // Same toggle for code 5. Only one code is held at a time, so picking 5 while 3 is active
        // replaces 3 without reporting a deselect of 3.
        holder.convertView.findViewById<LinearLayout?>(R.id.recommendContainer)?.setOnClickListener {
            if (lottieIcon == 5) {
                //取消勾选
                trackItemClick(false, item, 5, searchKey)
                lottieIcon = 0
            } else {
                //勾选
                trackItemClick(true, item, 5, searchKey)
                lottieIcon = 5
            }
            action(lottieIcon)
        }

        holder.convertView.setOnClickListener { view->
            if(pageItem.type == "create_page") {
                val name = pageItem.name
                // Results are observed on the main thread and disposed with the activity's scope
                // when mContext is a CapaPagesActivity; otherwise they are left unbound.
                PageServiceProvider.instance.pageService
                        .createPage(name)
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(AutoDispose.autoDisposable(mContext as? CapaPagesActivity ?: ScopeProvider.UNBOUND))
                        .subscribe({
                            TagLog.logDebug(TAG, "createPage success->$it")
                            // The page returned by the service, not the placeholder row item, is
                            // passed on, and its id is what gets tracked.
                            handleItemClick(it)
                            trackEvent(view?.context, pageItem.name, pageItem.type, it.id, PagesSeekTypeAdapterModel.Companion.getPositionByItemType(data, item), "0")
                        },{
                            // On failure, the error is logged and a toast is shown; the row stays
                            // as it was.
                            TagLog.logWithThrowable(TAG, "createPage error", it)
                            ToastUtils.show(R.string.tag_pages_create_page_error_txt)
                        })
            } else {
                // Scoring path. Here a tap only opens or closes the strip and never calls
                // handleItemClick, because confirming goes through the use button.
                if (FeatureSwitches.INSTANCE.tagsCapaScore && (pageItem.canScore) &&
                        (TextUtils.equals("value_from_image", fromType) || TextUtils.equals("value_from_video", fromType))) {
                    // Visibility tells whether this row is the open one. Rebinding the whole list
                    // collapses the previously selected row and expands this one through the check
                    // at bind time.
                    if (holder.convertView.findViewById<LinearLayout>(R.id.lottieIconContainer).visibility != View.VISIBLE) {
                        selectedPosition = PagesSeekTypeAdapterModel.Companion.getPositionByItemType(data, item)
                        notifyDataSetChanged()
                        // With no search key, the report is made without one; otherwise searchKey
                        // is passed as the extra argument.
                        if (searchKey?.isEmpty() == true) {
                            TagTracker.reportTagTabShow(
                                CapaTagUtils.isValidFromType(fromType),
                                0,
                                PagesSeekTypeAdapterModel.Companion.getPositionByItemType(data, item),
                                PagesSeekTypeAdapterModel.Companion.getPositionByItemType(data, item),
                                seekType.type,
                                CapaTagUtils.getNoteType(view?.context),
                                pageItem.id,
                                pageItem.name,
                                CapaTagUtils.toTagType(pageItem.type)
                            )
                        } else {
                            TagTracker.reportTagTabShowWithExtra(
                                CapaTagUtils.isValidFromType(fromType),
                                0,
                                PagesSeekTypeAdapterModel.Companion.getPositionByItemType(data, item),
                                PagesSeekTypeAdapterModel.Companion.getPositionByItemType(data, item),
                                seekType.type,
                                CapaTagUtils.getNoteType(view?.context),
                                pageItem.id,
                                pageItem.name,
                                CapaTagUtils.toTagType(pageItem.type),
                                searchKey
                            )
                        }
                    } else {
                        // Tapping the open row closes it, since no position matches -1.
                        selectedPosition = -1
                        notifyDataSetChanged()
                    }
                } else {
                    // Direct selection. The tracked extra is the score already stored on the page,
                    // not the local code.
                    handleItemClick(pageItem)
                    trackEvent(view?.context, pageItem.name, pageItem.type, pageItem.id, PagesSeekTypeAdapterModel.Companion.getPositionByItemType(data, item), pageItem.lottieIcon.toString())
                }
            }
        }
        // Commits the locally chosen code to the page before handling, so the posted event and the
        // saved record carry the choice. For example, choosing 4 and then tapping here sets
        // pageItem.lottieIcon to 4 and tracks "4".
        holder.convertView.findViewById<TextView>(R.id.gotoUseBtn)?.setOnClickListener { view ->
            pageItem.lottieIcon = lottieIcon
            handleItemClick(pageItem)
            trackEvent(view?.context, pageItem.name, pageItem.type, pageItem.id, PagesSeekTypeAdapterModel.Companion.getPositionByItemType(data, item), lottieIcon.toString())
        }
    }

    /**
     * Acts only when mContext is a CapaPagesActivity and its checkPopziConflict returns true;
     * otherwise the click is dropped with no event and no save.
     */
    fun handleItemClick(item: PageItem) {
        val context = mContext
        if(context is CapaPagesActivity && context.checkPopziConflict(item)) {
            AppEventBus.post(CapaPageItemClickEvent.Companion.createFromPageItem(item))
            // Price pages are posted but not saved. Every other page gets the current time stamped
            // on it and is inserted through the page DAO.
            if (item.type != "price") {
                //更新click time
                item.time = System.currentTimeMillis()
                PageDbHolder.Companion.createPageDao().insertPage(item)
            }
        }
    }

    fun updateData(modelList: ArrayList<PagesSeekTypeAdapterModel>) {
        // Cleared before the new data is set, so an old index cannot expand a different row in the
        // new list.
        selectedPosition = -1
        setNewData(modelList)
    }

    /**
     * Reports a score option being selected or deselected, and does nothing when the item or its
     * pageItem is null. An empty or null colId chooses the report without it; otherwise colId is
     * appended. The score code is sent as text.
     */
    fun trackItemClick(select: Boolean, item: PagesSeekTypeAdapterModel?, lottieCode: Int, colId: String?) {
        val pageItem = item?.pageItem
        if (item != null && pageItem != null) {
            if (colId.isNullOrEmpty()) {
                TagTracker.reportTagTabShowWithFlag(
                    select,
                    CapaTagUtils.isValidFromType(fromType),
                    0,
                    PagesSeekTypeAdapterModel.Companion.getPositionByItemType(data, item),
                    PagesSeekTypeAdapterModel.Companion.getPositionByItemType(data, item),
                    seekType.type,
                    CapaTagUtils.getNoteType(mContext),
                    pageItem.id,
                    pageItem.name,
                    CapaTagUtils.toTagType(pageItem.type),
                    lottieCode.toString()
                )
            } else {
                TagTracker.reportTagTabShowWithFlagExtra(
                    select,
                    CapaTagUtils.isValidFromType(fromType),
                    0,
                    PagesSeekTypeAdapterModel.Companion.getPositionByItemType(data, item),
                    PagesSeekTypeAdapterModel.Companion.getPositionByItemType(data, item),
                    seekType.type,
                    CapaTagUtils.getNoteType(mContext),
                    pageItem.id,
                    pageItem.name,
                    CapaTagUtils.toTagType(pageItem.type),
                    lottieCode.toString(),
                    colId
                )
            }
        }
    }
}
