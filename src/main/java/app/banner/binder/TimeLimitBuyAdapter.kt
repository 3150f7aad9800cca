/*
 * Binds a store banner item into a time-limited purchase card in a RecyclerView, which can
 * optionally span the full width of a staggered grid. onCreateViewHolder inflates the card.
 * onBindViewHolder styles the background and margins from the item's top and bottom rounding, then
 * fills the title, subtitle, countdown, product images and price lines from the first data entry.
 * The imageViews and textViews lists are adapter-wide state, refilled from whichever holder was
 * created or bound last, so binding refills them before indexing. Throttled clicks on a bound card
 * are mapped to a StoreBannersTrack and pushed into clickSubject, which callers reach through
 * getClickSubject.
 */
package app.banner.binder

import android.content.res.Resources
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.facebook.drawee.view.SimpleDraweeView
import com.lorvodex.matrix.R
import com.lorvodex.matrix.store.view.CountDownLayout
import com.lorvodex.redview.multiadapter.KotlinViewHolder
import com.lorvodex.xhstheme.R as ThemeR
import app.matrix.config.FeatureSwitch
import matrix.index.store.model.StoreBannersTrack
import app.feed.banner.StoreBannerItem
import multiadapter.BaseItemBinder
import app.core.theme.ThemeUtils
import lib.core.design.util.TextViewUtils
import app.core.utils.common.PriceFormatter
import app.utils.rx.ViewClicks
import app.utils.view.ViewUtils2
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject

class TimeLimitBuyAdapter : BaseItemBinder<StoreBannerItem, KotlinViewHolder>() {

    /**
     * A PublishSubject replays nothing, so only observers subscribed through getClickSubject
     * before a click receive its track event.
     */
    private val clickSubject = PublishSubject.create<StoreBannersTrack>()
    private val scaleWH = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f,
        Resources.getSystem().displayMetrics)

    /**
     * 折扣商品价格视图
     */
    val textViews = ArrayList<TextView>()

    /**
     * 折扣商品图片
     */
    val imageViews = ArrayList<SimpleDraweeView>()

    fun getClickSubject(): PublishSubject<StoreBannersTrack> {
        return clickSubject
    }

    /**
     * Sets a 1:1 aspect ratio before the URI, so each product image takes its height from its
     * width.
     */
    fun loadImage(image: SimpleDraweeView, url: String?) {
        image.apply {
            aspectRatio = 1f
            setImageURI(url)
        }
    }

    /**
     * Clears first, so the list always holds just the four image views of the most recently
     * created or bound holder.
     */
    private fun bindImageViews(holder: KotlinViewHolder) {
        imageViews.clear()
        imageViews.add(holder.containerView.findViewById(R.id.imageView1)!!)
        imageViews.add(holder.containerView.findViewById(R.id.imageView2)!!)
        imageViews.add(holder.containerView.findViewById(R.id.imageView3)!!)
        imageViews.add(holder.containerView.findViewById(R.id.imageView4)!!)
    }

    /**
     * Follows the same pattern as bindImageViews for the four price TextViews; in
     * onBindViewHolder, textViews[i] is paired with imageViews[i].
     */
    private fun bindTextViews(holder: KotlinViewHolder) {
        textViews.clear()
        textViews.add(holder.containerView.findViewById(R.id.textView1)!!)
        textViews.add(holder.containerView.findViewById(R.id.textView2)!!)
        textViews.add(holder.containerView.findViewById(R.id.textView3)!!)
        textViews.add(holder.containerView.findViewById(R.id.textView4)!!)
    }


    /**
     * Fills the shared view lists at once, so they point at this new holder until the next create
     * or bind replaces them.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KotlinViewHolder {
        val holder = KotlinViewHolder(
                inflater.inflate(R.layout.matrix_store_time_limit_buy, parent, false))

        bindImageViews(holder)
        bindTextViews(holder)

        return holder
    }

    override fun onBindViewHolder(holder: KotlinViewHolder, item: StoreBannerItem) {
        // Full span is set only when the switch is on and the holder already has staggered grid
        // layout params; any other params are left unchanged.
        if (FeatureSwitch.isStoreFullSpan()) {
            holder.containerView.layoutParams?.let {
                if (it is StaggeredGridLayoutManager.LayoutParams) {
                    it.isFullSpan = true
                }
            }
        }

        // getDimension is truncated to whole pixels by toInt(), and the margins below use these
        // values as ints.
        val cornerRadius = holder.itemView.resources.getDimension(ThemeR.dimen.xhs_theme_dimension_5).toInt().toFloat()
        val margin = holder.itemView.resources.getDimension(ThemeR.dimen.xhs_theme_dimension_10).toInt().toFloat()

        // Each of the four rounding cases picks a matching background and cover pair. Rounded top
        // and bottom gives margins (margin, margin, margin, cornerRadius) and hides the divider.
        // Top only sets the bottom margin to 0 and shows the divider. Bottom only sets the top
        // margin to 0 and hides the divider. Neither gives (margin, 0, margin, 0) with the divider
        // shown. The divider therefore appears only when the bottom is not rounded.
        if (item.roundCorner.showTop) {
            if (item.roundCorner.showBottom) {
                holder.itemView.background = holder.itemView.context.resources
                    .getDrawable(R.drawable.matrix_store_channel_area_bg, null)
                holder.containerView.findViewById<View>(R.id.layoutCover)!!.background = holder.itemView.context.resources
                    .getDrawable(R.drawable.matrix_store_channel_area_layout_cover_bg, null)
                (holder.itemView.layoutParams as RecyclerView.LayoutParams).setMargins(margin.toInt(), margin.toInt(), margin.toInt(), cornerRadius.toInt())
                ViewUtils2.hide(holder.containerView.findViewById(R.id.storeLimitDivider)!!)
            }else {
                holder.itemView.background = holder.itemView.context.resources
                    .getDrawable(R.drawable.matrix_store_channel_top_radius_bg, null)
                holder.containerView.findViewById<View>(R.id.layoutCover)!!.background = holder.itemView.context.resources
                    .getDrawable(R.drawable.matrix_store_channel_top_radius_layout_cover_bg, null)
                (holder.itemView.layoutParams as RecyclerView.LayoutParams).setMargins(margin.toInt(), margin.toInt(), margin.toInt(), 0)
                ViewUtils2.show(holder.containerView.findViewById(R.id.storeLimitDivider)!!)
            }
        }else {
            if (item.roundCorner.showBottom) {
                holder.itemView.background = holder.itemView.context.resources
                    .getDrawable(R.drawable.matrix_store_channel_bottom_radius_bg, null)
                holder.containerView.findViewById<View>(R.id.layoutCover)!!.background = holder.itemView.context.resources
                    .getDrawable(R.drawable.matrix_store_channel_bottom_radius_layout_cover_bg, null)
                (holder.itemView.layoutParams as RecyclerView.LayoutParams).setMargins(margin.toInt(), 0, margin.toInt(), cornerRadius.toInt())
                ViewUtils2.hide(holder.containerView.findViewById(R.id.storeLimitDivider)!!)
            }else {
                holder.itemView.background = holder.itemView.context.resources
                    .getDrawable(R.drawable.matrix_store_channel_middle_bg, null)
                holder.containerView.findViewById<View>(R.id.layoutCover)!!.background = holder.itemView.context.resources
                    .getDrawable(R.drawable.matrix_store_channel_middle_layout_cover_bg, null)
                (holder.itemView.layoutParams as RecyclerView.LayoutParams).setMargins(margin.toInt(), 0, margin.toInt(), 0)
                ViewUtils2.show(holder.containerView.findViewById(R.id.storeLimitDivider)!!)
            }
        }

        // Only the first data entry is read; with null or empty data, the title, countdown and
        // products keep whatever a previous bind set on this view.
        if (!item.data.isNullOrEmpty()) {
            TextViewUtils.applyTitleStyle(holder.containerView.findViewById(R.id.prettyBrandName)!!)
            // 展示标题
            holder.containerView.findViewById<TextView>(R.id.prettyBrandName)!!.text = item.data[0].title
            holder.containerView.findViewById<TextView>(R.id.limitChannelDesc)!!.text = item.data[0].subTitle
            //时间限购
            holder.containerView.findViewById<CountDownLayout>(R.id.limitTimer)!!.apply {
                serverTime = item.serverTime
                stopTime = item.data[0].time
            }
            if (item.data[0].items.isNotEmpty()) {
                // The lists are refilled here because another holder may have been created since
                // this one, which would leave them pointing at that holder's views.
                bindImageViews(holder)
                bindTextViews(holder)
                // Product i fills imageViews[i] and textViews[i], so the order of the items sets
                // the order of the slots.
                item.data[0].items.forEachIndexed { index, feedBannerItems ->
                    imageViews[index].setImageURI(feedBannerItems.image)
                    loadImage(imageViews[index], feedBannerItems.image)
                    // Prices default to empty: with no prices the line shows just "¥", and with
                    // one price bindPriceText leaves out the second because price2 is empty.
                    var priceStr1 = ""
                    var priceStr2 = ""
                    if (feedBannerItems.itemPrices.isNotEmpty()) {
                        priceStr1 = PriceFormatter.formatPrice(feedBannerItems.itemPrices[0].price)
                    }
                    if (feedBannerItems.itemPrices.size > 1) {
                        priceStr2 = PriceFormatter.formatPrice(feedBannerItems.itemPrices[1].price)
                    }
                    bindPriceText(holder, textViews[index], priceStr1, priceStr2)
                }
                // Each throttled click on the whole card becomes one StoreBannersTrack for this
                // item, emitted through clickSubject.
                ViewClicks.throttleClicks(holder.itemView).map(TimeLimitClickMapper(item)).subscribe(clickSubject)
            }

        }

        // The cover layer is shown only in night mode, on top of the background chosen above.
        ViewUtils2.showIf(holder.containerView.findViewById(R.id.layoutCover)!!, ThemeUtils.isNightMode(holder.getContext()))
    }

    /**
     * Builds "¥price1" or "¥price1 ¥price2", with the first price red and bold and the second gray
     * and struck through. For example, price1 "99" and price2 "199" have lengths 2 + 3 = 5, which
     * is under 7, giving "¥99 ¥199". The first spans cover 0 to 3 ("¥99"), and the second cover 4
     * to 8 ("¥199"), skipping the space at 3. With "1299" and "1599" the sum is 8, so only "¥1299"
     * is shown.
     */
    protected fun bindPriceText(holder: KotlinViewHolder, textView: TextView,
                                price1: String, price2: String) {
        val mPrice = StringBuilder("¥$price1")
        // 第二个价格为空或过长时不显示
        if (price2.isNullOrEmpty() || price1.length + price2.length >= 7) {
            // 只显示一个价格
        } else {
            mPrice.append(" ¥$price2")
        }

        val text = SpannableString(mPrice)
        // The end price1.length + 1 includes the leading ¥ sign.
        text.setSpan(ForegroundColorSpan(ContextCompat.getColor(holder.itemView.context, ThemeR.color.xhsTheme_colorRed)), 0, price1.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(StyleSpan(Typeface.BOLD), 0, price1.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Repeats the earlier test so the second-price spans are added only when that price was
        // appended; otherwise setSpan would get an end past the text's length.
        if (price2.isNullOrEmpty() || price1.length + price2.length >= 7) {
            // 只显示一个价格
        } else {
            text.setSpan(ForegroundColorSpan(ContextCompat.getColor(holder.itemView.context, ThemeR.color.xhsTheme_colorGrayLevel3)), price1.length + 2, price1.length + 2 + price2.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(StrikethroughSpan(), price1.length + 2, price1.length + 2 + price2.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        textView.text = text
    }

    /**
     * Holds the item from the bind that created it, so a click reports the first entry's link,
     * business type and title with the banner id and layout model type, always at position 0.
     */
    private class TimeLimitClickMapper(private val item: StoreBannerItem) : Function<Unit, StoreBannersTrack> {
        override fun apply(t: Unit): StoreBannersTrack {
            return StoreBannersTrack(item.data[0].link, item.id, pos = 0,
                type = item.data[0].businessType, title = item.data[0].title, modelType = item.bannerLayout.modelType)
        }
    }
}
