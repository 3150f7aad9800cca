/*
 * Binds a store banner item into a card with a styled header, a horizontal list of live items
 * ending in a see-more cell, and click and exposure streams. onCreateViewHolder gives each holder
 * its own adapter and spacing; onBindViewHolder then sets span and margins, styles the header and
 * see-more parts, refills the list and wires clicks, in that order. The liveTracker and
 * seeMoreBinder instances are shared by every holder, so their subjects collect events from all
 * cards. Colors come from the item's hex strings when they are non-empty and from theme colors
 * otherwise.
 */
package com.lorvodex.matrix.v2.store.itembinder

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.core.utils.view.throttleClicks
import app.modules.core.parse.ColorParser
import app.theme.ColorUtils
import lib.core.design.util.TextViewUtils
import app.banner.binder.LiveCardBinder
import app.feed.banner.LiveItem
import app.feed.banner.StoreBannerItem
import com.lorvodex.matrix.R
import com.lorvodex.matrix.notedetail.r10.utils.R10RVUtils
import com.lorvodex.redview.multiadapter.KotlinViewHolder
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import com.lorvodex.xhstheme.R.color
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import app.matrix.config.FeatureSwitch
import app.modules.matrix.common.tracking.StoreLiveTrack
import multiadapter.BaseItemBinder
import kotlinx.android.synthetic.main.matrix_store_one_column_live_layout.*

class OneColumnLiveItemBinderV2 : BaseItemBinder<StoreBannerItem, KotlinViewHolder>() {
    // Shared across all holders' adapters for LiveItem cells; its click and exposure subjects are
    // exposed as they are, without mapping.
    private val liveTracker = LiveCardBinder()
    // Shared binder for the String cell that updateLiveItems appends after the live items.
    private val seeMoreBinder = OneColumnLiveSeeMoreItemBinder()

    // Receives title clicks: each bind subscribes this subject directly to the header's throttled
    // click stream.
    private val titleClickSubject = PublishSubject.create<StoreLiveTrack>()
    private val seeMoreClickSubject = PublishSubject.create<StoreLiveTrack>()
    // The one live relay from seeMoreBinder clicks into seeMoreClickSubject; it is disposed and
    // replaced on every bind.
    private var seeMoreDisposable: Disposable? = null

    fun getLiveItemClickSubject(): PublishSubject<StoreLiveTrack> {
        return liveTracker.clickSubject
    }

    fun getLiveItemExposureSubject(): PublishSubject<StoreLiveTrack> {
        return liveTracker.exposureSubject
    }

    fun getSeeMoreClickSubject(): PublishSubject<StoreLiveTrack> {
        return seeMoreClickSubject
    }

    // Calls the shared liveTracker, so this affects every card bound by this binder at once.
    fun resetTracking() {
        liveTracker.clearExposedImages()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KotlinViewHolder {
        val root = inflater.inflate(R.layout.matrix_store_one_column_live_layout, parent, false)
        val holder = KotlinViewHolder(root)
        R10RVUtils.disableChangeAnimations(holder.liveRecyclerView, 0)
        // Each holder has its own adapter and list, so two live cards each show their own items.
        val liveAdapter = MultiTypeAdapter()
        // Starts empty; updateLiveItems casts this same list back to ArrayList and refills it in
        // place.
        liveAdapter.items = arrayListOf<Any>()
        holder.liveRecyclerView.adapter = liveAdapter
        liveAdapter.register(LiveItem::class.java, liveTracker)
        liveAdapter.register(String::class.java, seeMoreBinder)

        addSpacingDecoration(holder)
        return holder
    }

    override fun onBindViewHolder(holder: KotlinViewHolder, item: StoreBannerItem) {
        // The card spans every column only when the switch is on and the parent uses
        // StaggeredGridLayoutManager; otherwise the layout params are left untouched.
        if (FeatureSwitch.isFullSpanEnabled()) {
            val layoutParams = holder.containerView.layoutParams
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = true
            }
        }

        applyBigSaleMargins(holder, item)
        bindHeader(holder, item)
        bindSeeMore(holder, item)
        // Only data[0] is read here, in bindHeader and in both mappers, so item.data must not be
        // empty or binding throws.
        updateLiveItems(holder, item.fontColor, item.data[0].liveItems, item.id)
        bindTopClick(holder, item)
    }

    // Converts bigSaleStyle top and bottom from dp to px with system display metrics, e.g. 8 dp at
    // density 2.0 gives 16 px; side margins are always 0. The cast assumes the card sits directly
    // in a RecyclerView.
    fun applyBigSaleMargins(holder: KotlinViewHolder, item: StoreBannerItem) {
        val bigSale = item.bigSaleStyle
        (holder.itemView.layoutParams as RecyclerView.LayoutParams).setMargins(
            0,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bigSale.top, Resources.getSystem().displayMetrics).toInt(),
            0,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bigSale.bottom, Resources.getSystem().displayMetrics).toInt()
        )
    }

    fun bindHeader(holder: KotlinViewHolder, item: StoreBannerItem) {
        // create can return null, and then the icon view's background is set to null.
        val liveIcon = VectorDrawableCompat.create(holder.getContext().resources, R.drawable.matrix_store_live_icon, holder.getContext().theme)
        liveIcon?.run {
            setBounds(
                0,
                0,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()
            )
            // A non-empty iconColor is parsed as a hex color; an empty one falls back to the theme
            // red.
            if (item.iconColor.isNotEmpty()) {
                setTint(ColorParser.parseColor(item.iconColor))
            } else {
                setTint(ColorUtils.getColor(color.xhsTheme_colorRed))
            }
        }
        holder.liveIcon.run {
            background = liveIcon
        }

        holder.liveTitle.run {
            TextViewUtils.applyTypeface(this)
            text = item.data[0].title
        }
        holder.liveSubTitle.run {
            text = item.data[0].subTitle
        }

        // Both lines share fontColor when it is set; otherwise the title and subtitle get
        // different gray levels.
        holder.liveTitle.applyTextColor(item.fontColor, ColorUtils.getColor(color.xhsTheme_colorGrayLevel1))
        holder.liveSubTitle.applyTextColor(item.fontColor, ColorUtils.getColor(color.xhsTheme_colorGrayLevel3))
    }

    // Does nothing for a null view; an empty hex string selects defaultColor.
    fun AppCompatTextView?.applyTextColor(hexColor: String, defaultColor: Int) {
        this?.let {
            if (hexColor.isNotEmpty()) {
                it.setTextColor(ColorParser.parseColor(hexColor))
            } else {
                it.setTextColor(defaultColor)
            }
        }
    }

    fun bindSeeMore(holder: KotlinViewHolder, item: StoreBannerItem) {

        // One color serves both the arrow tint and the "more" text, so they always match.
        val arrayColor = if (item.fontColor.isNotEmpty()) {
            ColorParser.parseColor(item.fontColor)
        } else ColorUtils.getColor(color.xhsTheme_colorGrayLevel1)

        val rightArrowIcon = VectorDrawableCompat.create(holder.getContext().resources, R.drawable.matrix_arrow_right_m, holder.getContext().theme)
        rightArrowIcon?.run {
            setBounds(
                0,
                0,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()
            )
            setTint(arrayColor)
        }
        holder.rightArrowIcon.run {
            background = rightArrowIcon
        }
        holder.moreTextView.run {
            TextViewUtils.applyTypeface(this)
            setTextColor(arrayColor)

        }
    }

    // Rebuilds the adapter list as the live items followed by fontColor, and scrolls back to the
    // start only when that content differs from what was shown.
    fun updateLiveItems(holder: KotlinViewHolder, fontColor: String, list: List<LiveItem>, storeId: String) {
        val tempList = ArrayList<Any>(list)
        tempList.add(fontColor)
        val liveAdapter = holder.liveRecyclerView.adapter as MultiTypeAdapter
        @Suppress("UNCHECKED_CAST")
        val liveItems = liveAdapter.items as ArrayList<Any>

        // Must run before liveItems is cleared, since liveItems still holds the previous content
        // at this point.
        val isChanged = isListChanged(tempList, liveItems) //Check if there is any change first
        liveItems.clear()
        list.forEach {
            // Overwrites each LiveItem's id with the banner id, changing the objects held in the
            // caller's list.
            it.id = storeId
            liveItems.add(it)
        }
        // trailing see-more cell, bound by seeMoreBinder
        liveItems.add(fontColor)

        // Passes the same list instance back, then redraws every cell.
        liveAdapter.setItems(liveItems)
        liveAdapter.notifyDataSetChanged()

        // Example: rebinding [a, b, "#fff"] over [a, b, "#fff"] keeps the scroll position, while a
        // new color or item returns to position 0.
        if (isChanged) {
            holder.liveRecyclerView.smoothScrollToPosition(0)
        }
    }

    // Compares sizes first, then elements by equals in order. Because the sizes already match, the
    // index checks in the loop always pass. Example: [a, b, "#fff"] vs [a, b, "#000"] returns true
    // at index 2.
    fun isListChanged(aList: ArrayList<Any>, bList: ArrayList<Any>): Boolean {
        if (aList.size != bList.size) {
            return true
        }
        for (i in aList.withIndex()) {
            if (i.index >= 0 && bList.size > i.index && i.value != bList[i.index]) {
                return true
            }
        }
        return false
    }

    fun bindTopClick(holder: KotlinViewHolder, item: StoreBannerItem) {
        // Each bind adds another throttled click subscription on this view that forwards into
        // titleClickSubject.
        holder.topLiveLayout.throttleClicks()
            .map(TitleClickMapper(item))
            .subscribe(titleClickSubject)
        // Disposing first keeps a single relay; because seeMoreBinder is shared, see-more clicks
        // from any card are mapped with the item from the most recent bind.
        seeMoreDisposable?.dispose()
        seeMoreDisposable = seeMoreBinder.clickSubject
            .map(SeeMoreClickMapper(item))
            .subscribe(seeMoreClickSubject::onNext, seeMoreClickSubject::onError)
    }

    fun getTitleClickSubject(): PublishSubject<StoreLiveTrack> {
        return titleClickSubject
    }

    // Horizontal spacing between live items, wider at the outer edges of the row.
    fun addSpacingDecoration(holder: KotlinViewHolder) {

        holder.liveRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Example: with five cells, position 0 gets 10 dp left and 6 dp right, positions 1
                // to 3 get 6 dp right, and position 4, the see-more cell, gets 10 dp right. When
                // there is only one cell, it matches position 0 first.
                val itemPosition = parent.getChildAdapterPosition(view)
                when (itemPosition) {
                    0 -> {
                        outRect.right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt()
                        outRect.left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()
                    }
                    state.itemCount - 1 -> {
                        outRect.right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()
                        outRect.left = 0
                    }
                    else -> {
                        outRect.right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt()
                        outRect.left = 0
                    }
                }
            }
        })
    }

    // Ignores the click value and builds the event from data[0]'s title and moreLink, the banner
    // id and the layout's modelType.
    private class TitleClickMapper(private val item: StoreBannerItem) : Function<Unit, StoreLiveTrack> {
        override fun apply(it: Unit): StoreLiveTrack {
            return StoreLiveTrack(
                title = item.data[0].title,
                link = item.data[0].moreLink,
                id = item.id,
                modelType = item.bannerLayout.modelType
            )
        }
    }

    // Builds the same fields as TitleClickMapper, so title and see-more events differ only in
    // which subject carries them.
    private class SeeMoreClickMapper(private val item: StoreBannerItem) : Function<Unit, StoreLiveTrack> {
        override fun apply(it: Unit): StoreLiveTrack {
            return StoreLiveTrack(
                title = item.data[0].title,
                link = item.data[0].moreLink,
                id = item.id,
                modelType = item.bannerLayout.modelType
            )
        }
    }
}
