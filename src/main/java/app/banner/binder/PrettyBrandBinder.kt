/*
 * Binds a two-part store banner card in a RecyclerView. The left half shows data[0] of a
 * StoreBannerItem and the right half shows data[1]. onBindViewHolder first sets the span, cover
 * visibility and card background and margins. It then stops unless at least two data entries
 * exist; otherwise it picks one of three left-half layouts by data[0].businessType and a feature
 * switch, and each left-half variant ends by calling bindPrettyBrand for the right half. Left-half
 * rows are rebuilt on every bind: selfBrandContainer is cleared, then item views are added with
 * Space spacers sized from the shared itemGap and itemWidth fields. Taps on either half become
 * StoreBannersTrack events on clickSubject, and a missing divider view is reported through
 * errorSubject instead of thrown.
 */
package app.banner.binder

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.facebook.drawee.view.SimpleDraweeView
import com.lorvodex.matrix.R
import com.lorvodex.matrix.store.view.CountDownLayout
import com.lorvodex.redview.multiadapter.KotlinViewHolder
import com.lorvodex.xhstheme.R.color
import com.lorvodex.xhstheme.R.dimen

import io.reactivex.subjects.PublishSubject

import app.modules.core.parse.ColorParser
import app.common.utils.ViewSizeUtils
import app.matrix.config.FeatureSwitch
import app.utils.display.DensityUtils
import app.core.utils.common.PriceFormatter
import app.utils.rx.ViewClicks
import app.core.utils.view.hide
import app.core.utils.view.show
import app.core.utils.view.showIf
import app.core.theme.ThemeUtils
import lib.core.design.util.TextViewUtils

import app.feed.banner.StoreBannerItem
import matrix.index.store.model.StoreBannersTrack
import multiadapter.BaseItemBinder

/**
 * Item binder for StoreBannerItem rows; pixel sizes are computed once per instance from the system
 * display metrics, so they follow the device screen rather than any per-view configuration.
 */
class PrettyBrandBinder : BaseItemBinder<StoreBannerItem, KotlinViewHolder>() {
    /**
     * 8dp in pixels, used as the card's bottom margin only when the card shows rounded bottom
     * corners.
     */
    private val cardBottomGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt()
    /**
     * 10dp in pixels; used as the card's side and top margins and as the base unit for spacer
     * widths and container spacing.
     */
    private val itemGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()
    /**
     * A third of what remains of half the screen after 145dp. Example: 1080px wide at density 3
     * gives (540 - 435) / 3 = 35px. It sets the right half's first image margin and sizes the
     * spacers between left-half items.
     */
    private val itemWidth = (DensityUtils.screenWidth() / 2 - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 145f, Resources.getSystem().displayMetrics).toInt()) / 3
    /**
     * Receives one StoreBannersTrack per tap; objectPosition 0 marks the left half and 1 the right
     * half.
     */
    val clickSubject = PublishSubject.create<StoreBannersTrack>()
    /**
     * Receives the NullPointerException raised when bindBackground cannot find the divider view.
     */
    val errorSubject = PublishSubject.create<Throwable>()

    /**
     * Builds the price text for the two-item limited-buy cells: sale price red and bold, then, if
     * it fits, the original price grey, 10dp and struck through. Example: "99" and "129" total 5
     * characters (< 7), giving "¥99 ¥129" with the red span over 0..3 and the grey span over 4..8.
     * "1299" and "1599" total 8, so only "¥1299" is shown.
     */
    private fun createPriceSpan(holder: KotlinViewHolder, salePrice: String, originalPrice: String): SpannableString {
        val priceStr = StringBuilder("¥$salePrice")
        var isShowOriginalPrice = false
        // An empty original price, or a combined digit count of 7 or more, drops the original
        // price to keep the line short.
        if (originalPrice.isNotEmpty() && salePrice.length + originalPrice.length < 7) {
            isShowOriginalPrice = true
            priceStr.append(" ¥$originalPrice")
        }
        val priceSpan = SpannableString(priceStr)
        // The end index adds 1 for the leading ¥ sign, so an empty sale price still colors that ¥.
        priceSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(holder.context, color.xhsTheme_colorRed)),
            0, salePrice.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        priceSpan.setSpan(StyleSpan(Typeface.BOLD),
            0, salePrice.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        if (isShowOriginalPrice) {
            // Starts after the sale part and the single space; the length gets +1 for the second
            // ¥, so the span ends exactly at the end of the string.
            priceSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(holder.context, color.xhsTheme_colorGrayLevel3)),
                salePrice.length + 2, salePrice.length + 2 + originalPrice.length + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            priceSpan.setSpan(AbsoluteSizeSpan(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()),
                salePrice.length + 2, salePrice.length + 2 + originalPrice.length + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            priceSpan.setSpan(StrikethroughSpan(),
                salePrice.length + 2, salePrice.length + 2 + originalPrice.length + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return priceSpan
    }

    /**
     * Square Space of the given pixel size, used as a fixed gap between views added to the
     * horizontal containers.
     */
    private fun createSpacer(holder: KotlinViewHolder, width: Int): Space {
        val item = Space(holder.context)
        item.minimumWidth = width
        item.minimumHeight = width
        return item
    }

    /**
     * Fixed 60dp image view loading the given URL, used for the item images of the default
     * left-half layout.
     */
    private fun createBrandImage(holder: KotlinViewHolder, url: String): SimpleDraweeView {
        val item = SimpleDraweeView(holder.context)
        val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, Resources.getSystem().displayMetrics).toInt()
        item.minimumWidth = width
        item.minimumHeight = width
        item.setImageURI(url)
        return item
    }

    /**
     * Default layout for every businessType other than limit_buy: plain left-half images from
     * data[0], then the right half from data[1].
     */
    private fun bindData(holder: KotlinViewHolder, item: StoreBannerItem) {
        bindSelfBrand(holder, item)
        bindPrettyBrand(holder, item)
    }

    /**
     * Fills the left half: title with a 15dp top margin, subtitle shown, corner tag only when a
     * color is given, countdown hidden.
     */
    private fun bindSelfBrand(holder: KotlinViewHolder, item: StoreBannerItem) {
        TextViewUtils.reset(holder.containerView.findViewById<TextView?>(R.id.selfBrandName))
        holder.containerView.findViewById<TextView?>(R.id.selfBrandName)?.apply {
            layoutParams.let {
                val params = it as ConstraintLayout.LayoutParams
                params.topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics).toInt()
            }
            text = item.data[0].title
        }

        holder.containerView.findViewById<TextView?>(R.id.selfBrandDesc)?.apply {
            show()
            text = item.data[0].subTitle
        }

        holder.containerView.findViewById<TextView?>(R.id.selfBrandCorner)?.apply {
            // The tag is drawn only when cornerInfo.color is non-empty; its background is a new
            // GradientDrawable with 9dp rounded corners, filled with the parsed color.
            if (item.data[0].cornerInfo.color.isNotEmpty()) {
                show()

                val gradientDrawable = GradientDrawable()
                gradientDrawable.cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9f, Resources.getSystem().displayMetrics)
                gradientDrawable.setColor(ColorParser.parseColor(item.data[0].cornerInfo.color))

                background = gradientDrawable
                text = item.data[0].cornerInfo.text
            } else {
                hide()
            }
        }

        (holder.containerView.findViewById<CountDownLayout?>(R.id.limitTimer))?.apply {
            // The countdown is used only by the limit-buy layouts, so it is hidden here because
            // the same holder may earlier have been bound to a limit-buy banner.
            hide()
        }

        (holder.containerView.findViewById<LinearLayout?>(R.id.selfBrandContainer))?.apply {
            // The container spans half the screen minus itemGap, and every child is removed first
            // so repeated binds do not stack views.
            layoutParams.width = DensityUtils.screenWidth() / 2 - itemGap
            ViewSizeUtils.setHorizontalSpacing(this, itemGap)
            removeAllViews()
            // With fewer than two items the row stays empty; with more, only the first two are
            // shown. Resulting order: 15dp spacer, image 0, spacer of 2 × itemWidth, image 1.
            if (item.data[0].items.size > 1) {
                for (i in 0..1) {
                    addView(createBrandImage(holder, item.data[0].items[i].image))
                }
                addView(createSpacer(holder, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics).toInt()), 0)
                addView(createSpacer(holder, itemWidth * 2), 2)
            }
        }
    }

    /**
     * Three-item limited-buy left half: title with a 12dp top margin, subtitle and tag hidden,
     * countdown fed the server time and the first entry's stop time, then three inflated
     * image-and-price cells.
     */
    @SuppressLint("SetTextI18n")
    private fun bindLimitBuyThree(holder: KotlinViewHolder, item: StoreBannerItem) {
        TextViewUtils.reset(holder.containerView.findViewById<TextView?>(R.id.selfBrandName))
        holder.containerView.findViewById<TextView?>(R.id.selfBrandName)?.apply {
            layoutParams.let {
                val params = it as ConstraintLayout.LayoutParams
                params.topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()
            }
            text = item.data[0].title
        }

        (holder.containerView.findViewById<TextView?>(R.id.selfBrandDesc))?.apply {
            hide()
        }

        holder.containerView.findViewById<TextView?>(R.id.selfBrandCorner)?.apply {
            hide()
        }

        (holder.containerView.findViewById<CountDownLayout?>(R.id.limitTimer))?.apply {
            show()
            this.setServerTime(item.serverTime)
            this.setStopTime(item.data[0].time)
        }


        (holder.containerView.findViewById<LinearLayout?>(R.id.selfBrandContainer))?.apply {
            layoutParams.width = DensityUtils.screenWidth() / 2 - itemGap
            // Horizontal spacing is double that of the other layouts, and vertical spacing is
            // added as well.
            ViewSizeUtils.setHorizontalSpacing(this, itemGap * 2)
            ViewSizeUtils.setVerticalSpacing(this, itemGap)
            removeAllViews()
            // The labelled `return` leaves only the `apply` block, so with two or fewer items the
            // spacers are skipped and the container stays empty, while `bindPrettyBrand` still runs.
            if (item.data[0].items.size <= 2) {
                return@apply
            }
            for (i in 0..2) {
                val view = LayoutInflater.from(holder.context).inflate(R.layout.matrix_store_pretty_brand_v2_limit_buy_three, null)
                view.findViewById<SimpleDraweeView>(R.id.image)!!.setImageURI(item.data[0].items[i].image)
                val prices = item.data[0].items[i].itemPrices
                // Price slot 0 is the sale price and slot 1 the original price; a missing slot
                // leaves that text empty.
                view.findViewById<TextView>(R.id.salePrice)!!.text = if (prices.size > 0) "¥${PriceFormatter.format(prices[0].price)}" else ""
                view.findViewById<TextView>(R.id.salePrice)!!.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                view.findViewById<TextView>(R.id.originalPrice)!!.text = if (prices.size > 1) "¥${PriceFormatter.format(prices[1].price)}" else ""
                // OR-ing keeps the existing paint flags and adds strikethrough, so re-applying it
                // on each bind changes nothing further.
                view.findViewById<TextView>(R.id.originalPrice)!!.paintFlags = view.findViewById<TextView>(R.id.originalPrice)!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                addView(view)
            }

            // The spacers split the width left after three 45dp images and three itemGaps into two
            // equal gaps. Example: 1080px at density 3 gives (540 - 90 - 405) / 2 = 22px.
            // Inserting at 0, 2 and 4 yields spacer, cell 0, gap, cell 1, gap, cell 2.
            val imgWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45f, Resources.getSystem().displayMetrics).toInt()
            val gap = (DensityUtils.screenWidth() / 2 - itemGap * 3 - imgWidth * 3) / 2
            addView(createSpacer(holder, itemGap), 0)
            addView(createSpacer(holder, gap), 2)
            addView(createSpacer(holder, gap), 4)
        }

        bindPrettyBrand(holder, item)
    }

    /**
     * Two-item limited-buy left half: title and subtitle as in the default layout, but the tag is
     * hidden, the countdown is set, and each cell shows an image with a price from
     * createPriceSpan.
     */
    private fun bindLimitBuyTwo(holder: KotlinViewHolder, item: StoreBannerItem) {
        TextViewUtils.reset(holder.containerView.findViewById<TextView?>(R.id.selfBrandName))
        holder.containerView.findViewById<TextView?>(R.id.selfBrandName)?.apply {
            layoutParams.let {
                val params = it as ConstraintLayout.LayoutParams
                params.topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics).toInt()
            }
            text = item.data[0].title
        }

        holder.containerView.findViewById<TextView?>(R.id.selfBrandDesc)?.apply {
            show()
            text = item.data[0].subTitle
        }

        holder.containerView.findViewById<TextView?>(R.id.selfBrandCorner)?.apply {
            hide()
        }


        (holder.containerView.findViewById<CountDownLayout?>(R.id.limitTimer))?.apply {
            show()
            this.setServerTime(item.serverTime)
            this.setStopTime(item.data[0].time)
        }
        (holder.containerView.findViewById<LinearLayout?>(R.id.selfBrandContainer))?.apply {
            layoutParams.width = DensityUtils.screenWidth() / 2 - itemGap
            ViewSizeUtils.setHorizontalSpacing(this, itemGap)
            ViewSizeUtils.setVerticalSpacing(this, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt())
            removeAllViews()
            // Only the first two items are used; the resulting order is itemGap spacer, cell 0,
            // spacer of 2 × itemWidth − itemGap, cell 1.
            if (item.data[0].items.size > 1) {
                for (i in 0..1) {
                    val view = LayoutInflater.from(holder.itemView.context).inflate(R.layout.matrix_store_pretty_brand_v2_limit_buy_two, null)
                    view.findViewById<SimpleDraweeView>(R.id.image)!!.setImageURI(item.data[0].items[i].image)
                    val prices = item.data[0].items[i].itemPrices
                    // Missing slots become empty strings; an empty original price makes
                    // createPriceSpan leave it out.
                    val salePrice = if (prices.size > 0) PriceFormatter.format(prices[0].price) else ""
                    val originalPrice = if (prices.size > 1) PriceFormatter.format(prices[1].price) else ""
                    view.findViewById<TextView>(R.id.price)!!.text = createPriceSpan(holder, salePrice, originalPrice)
                    addView(view)
                }
                addView(createSpacer(holder, itemGap), 0)
                addView(createSpacer(holder, itemWidth * 2 - itemGap), 2)
            }
        }
        bindPrettyBrand(holder, item)
    }

    /**
     * Turns taps on the right click area into StoreBannersTrack events for data[1] with
     * objectPosition 1; adapterPosition is read when the tap happens, not at bind time.
     */
    private fun bindRightClick(holder: KotlinViewHolder, item: StoreBannerItem) {
        holder.containerView.findViewById<View?>(R.id.rightClickView)?.let {
            // The safe call covers ViewClicks.clicks returning null, in which case nothing is
            // subscribed.
            ViewClicks.clicks(it)?.map {
                StoreBannersTrack(
                    item.data[1].link,
                    item.id,
                    holder.adapterPosition,
                    item.data[1].title,
                    businessType = item.data[1].businessType,
                    modelType = item.bannerLayout.modelType,
                    objectPosition = 1
                )
            }?.subscribe(clickSubject)
        }
    }

    /**
     * Fills the right half from data[1]: title, subtitle, optional corner tag, optional brand logo
     * and two product images.
     */
    private fun bindPrettyBrand(holder: KotlinViewHolder, item: StoreBannerItem) {
        TextViewUtils.reset(holder.containerView.findViewById<TextView?>(R.id.prettyBrandName))
        holder.containerView.findViewById<TextView?>(R.id.prettyBrandName)?.apply {
            text = item.data[1].title
        }
        holder.containerView.findViewById<TextView?>(R.id.prettyBrandDesc)?.apply {
            text = item.data[1].subTitle
        }

        holder.containerView.findViewById<TextView?>(R.id.prettyBrandCorner)?.apply {
            if (item.data[1].cornerInfo.color.isNotEmpty()) {
                show()

                val gradientDrawable = GradientDrawable()
                // The radius comes from a theme dimension resource here, unlike the left tag's
                // computed 9dp.
                gradientDrawable.cornerRadius = holder.itemView.resources.getDimension(dimen.xhs_theme_dimension_9)
                gradientDrawable.setColor(ColorParser.parseColor(item.data[1].cornerInfo.color))

                background = gradientDrawable
                text = item.data[1].cornerInfo.text
            } else {
                hide()
            }
        }


        // An empty brandIcon hides the logo; otherwise the logo is shown and loaded from that URL.
        if (item.data[1].brandIcon.isEmpty()) {
            holder.containerView.findViewById<SimpleDraweeView?>(R.id.prettyBrandLogo)?.apply {
                hide()
            }
        } else {
            holder.containerView.findViewById<SimpleDraweeView?>(R.id.prettyBrandLogo)?.apply {
                show()
            }

            holder.containerView.findViewById<SimpleDraweeView?>(R.id.prettyBrandLogo)?.apply {
                setImageURI(item.data[1].brandIcon)
            }
        }

        // The first image's left margin is reset to itemWidth on every bind; the cast needs
        // prettyBrandImage1 to sit in a ConstraintLayout.
        val params = holder.containerView.findViewById<SimpleDraweeView?>(R.id.prettyBrandImage1)?.layoutParams as ConstraintLayout.LayoutParams
        params.leftMargin = itemWidth
        // Images load only when at least two items exist; otherwise both views keep whatever they
        // showed before.
        if (!item.data[1].items.isNullOrEmpty() && item.data[1].items.size > 1) {
            holder.containerView.findViewById<SimpleDraweeView?>(R.id.prettyBrandImage1)?.apply {
                setImageURI(item.data[1].items[0].image)
            }
            holder.containerView.findViewById<SimpleDraweeView?>(R.id.prettyBrandImage2)?.apply {
                setImageURI(item.data[1].items[1].image)
            }
        }
    }

    /**
     * Same as bindRightClick, but for the left click area, data[0] and objectPosition 0.
     */
    private fun bindLeftClick(holder: KotlinViewHolder, item: StoreBannerItem) {
        holder.containerView.findViewById<View?>(R.id.leftClickView)?.let {
            ViewClicks.clicks(it)?.map {
                StoreBannersTrack(
                    item.data[0].link,
                    item.id,
                    holder.adapterPosition,
                    item.data[0].title,
                    businessType = item.data[0].businessType,
                    modelType = item.bannerLayout.modelType,
                    objectPosition = 0
                )
            }?.subscribe(clickSubject)
        }
    }

    override fun onBindViewHolder(holder: KotlinViewHolder, item: StoreBannerItem) {
        // When the switch is on and the parent uses a staggered grid, the card spans the full row
        // width.
        if(FeatureSwitch.isFullSpanEnabled()) {
            holder.containerView.apply {
                val layoutParams = this.layoutParams
                if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                    layoutParams.isFullSpan = true
                }
            }
        }
        holder.containerView.findViewById<View?>(R.id.layoutCover)?.apply {
            // The cover is shown only in the light theme and when bigSaleColor is empty.
            showIf(!ThemeUtils.isDarkTheme(holder.context) && item.bigSaleColor.isEmpty())
        }
        // Background and margins are applied before the data checks, so even a banner with too
        // little data gets its card shape.
        bindBackground(holder, item)
        val data = item.data
        if (data.isNullOrEmpty()) {
            return
        }
        // Both halves index data[0] and data[1], so with fewer than two entries the content is
        // left unbound and no click handlers are attached.
        if (item.data.size < 2) {
            return
        }

        when {
            // limit_buy chooses the three-item layout when the V2 switch is on and the two-item
            // layout otherwise.
            item.data[0].businessType == "limit_buy" -> {
                if (FeatureSwitch.isLimitBuyV2Enabled()) bindLimitBuyThree(holder, item) else bindLimitBuyTwo(holder, item)
            }
            else -> bindData(holder, item)
        }

        bindLeftClick(holder, item)
        bindRightClick(holder, item)
    }

    /**
     * Picks the card shape from roundCorner. Top and bottom gives a fully rounded card with
     * margins all round and no divider. Top only gives rounded top corners, no bottom margin and a
     * divider. Bottom only gives no top margin and no divider. Neither gives a middle piece with
     * no vertical margins and a divider, so consecutive items join into one card.
     */
    private fun bindBackground(holder: KotlinViewHolder, item: StoreBannerItem) {
        try {
            // Reads the divider only to detect its absence; the NullPointerException from !! goes
            // to errorSubject and binding continues.
            holder.containerView.findViewById<View>(R.id.storeBrandDivider)!!.visibility
        } catch (e: NullPointerException) {
            errorSubject.onNext(e)
        }

        when {
            item.roundCorner.showTop -> {
                when {
                    item.roundCorner.showBottom -> {
                        holder.itemView.apply {
                            setBackground(context.resources.getDrawable(R.drawable.matrix_store_channel_area_bg, null))
                        }
                        holder.containerView.findViewById<View>(R.id.layoutCover)!!.apply {
                            setBackground(holder.itemView.context.resources.getDrawable(R.drawable.matrix_store_channel_area_layout_cover_bg, null))
                        }
                        (holder.itemView.layoutParams as RecyclerView.LayoutParams).let {
                            // Example at density 3: 30px on the left, top and right, and 24px
                            // below.
                            it.setMargins(itemGap, itemGap, itemGap, cardBottomGap)
                        }

                        holder.containerView.findViewById<View>(R.id.storeBrandDivider)?.apply {
                            hide()
                        }
                    }
                    else -> {
                        holder.itemView.apply {
                            setBackground(context.resources.getDrawable(R.drawable.matrix_store_channel_top_radius_bg, null))
                        }
                        holder.containerView.findViewById<View>(R.id.layoutCover)!!.apply {
                            setBackground(holder.itemView.context.resources.getDrawable(R.drawable.matrix_store_channel_top_radius_layout_cover_bg, null))
                        }
                        (holder.itemView.layoutParams as RecyclerView.LayoutParams).let {
                            it.setMargins(itemGap, itemGap, itemGap, 0)
                        }
                        holder.containerView.findViewById<View>(R.id.storeBrandDivider)?.apply {
                            show()
                        }
                    }
                }
            }
            item.roundCorner.showBottom -> {
                holder.itemView.apply {
                    setBackground(context.resources.getDrawable(R.drawable.matrix_store_channel_bottom_radius_bg, null))
                }
                holder.containerView.findViewById<View>(R.id.layoutCover)!!.apply {
                    setBackground(holder.itemView.context.resources.getDrawable(R.drawable.matrix_store_channel_bottom_radius_layout_cover_bg, null))
                }

                (holder.itemView.layoutParams as RecyclerView.LayoutParams).let {
                    it.setMargins(itemGap, 0, itemGap, cardBottomGap)
                }
                holder.containerView.findViewById<View>(R.id.storeBrandDivider)?.apply {
                    hide()
                }
            }
            else -> {
                holder.itemView.apply {
                    setBackground(context.resources.getDrawable(R.drawable.matrix_store_channel_middle_bg, null))
                }
                holder.containerView.findViewById<View>(R.id.layoutCover)!!.apply {
                    setBackground(holder.itemView.context.resources.getDrawable(R.drawable.matrix_store_channel_middle_layout_cover_bg, null))
                }

                (holder.itemView.layoutParams as RecyclerView.LayoutParams).let {
                    it.setMargins(itemGap, 0, itemGap, 0)
                }

                holder.containerView.findViewById<View>(R.id.storeBrandDivider)?.apply {
                    show()
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KotlinViewHolder {
        val view = inflater.inflate(R.layout.matrix_store_pretty_brand_v2, parent, false)
        return KotlinViewHolder(view)
    }
}
