/*
 * Binds a banner row that shows two side-by-side columns inside a RecyclerView. onCreateViewHolder
 * inflates the layout. onBindViewHolder may mark the row full-span, hides rows with fewer than two
 * banners, and then calls bindColumns and bindClickListeners. bindColumns sizes every image,
 * margin and title offset from the screen width, then applies bigSaleStyle either as outer margins
 * or as inner padding over a colored background. Taps on either column go through throttleClicks
 * into the shared clickSubject as StoreConfigurableImageClick events.
 */
package app.banner.binder

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.facebook.drawee.view.SimpleDraweeView
import com.lorvodex.matrix.R
import com.lorvodex.redview.multiadapter.KotlinViewHolder
import com.lorvodex.xhstheme.R as ThemeR
import app.matrix.config.FeatureSwitch
import matrix.index.store.model.StoreConfigurableImageClick
import app.feed.banner.FeedBannerData
import app.feed.banner.StoreBannerItem
import app.modules.core.parse.ColorParser
import app.core.utils.view.setMarginTop
import app.utils.display.DensityUtils
import app.core.utils.view.gone
import app.core.utils.view.setMarginLeft
import app.core.utils.view.setMarginRight
import app.core.utils.view.throttleClicks
import app.core.utils.view.visible
import app.image.fresco.loadImageWithSize
import multiadapter.BaseItemBinder
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.matrix_store_two_column_item_binder.view.*

private fun Number.dpToPx(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics)

class TwoColumnBinder : BaseItemBinder<StoreBannerItem, KotlinViewHolder>() {

    // Created once per binder, so clicks from both columns of every bound row reach the same
    // subscribers.
    val clickSubject: PublishSubject<StoreConfigurableImageClick> = PublishSubject.create<StoreConfigurableImageClick>()

    // FILL_AND_STROKE draws each glyph outline as well as its fill, which thickens the text by the
    // stroke width. It changes the TextView's own Paint, so the effect stays on the view after it
    // is recycled.
    fun applyTextStroke(
        textView: TextView,
        strokeWidth: Float,
    ) {
        textView.paint.apply {
            style = Paint.Style.FILL_AND_STROKE
            setStrokeWidth(strokeWidth)
        }
    }

    // Layout params are set before loading, so the view's size matches the size passed to
    // loadImageWithSize.
    fun bindImage(
        view: SimpleDraweeView,
        width: Int,
        height: Int,
        url: String,
    ) {
        view.layoutParams.apply {
            this.width = width
            this.height = height
        }
        view.loadImageWithSize(url, width, height)
    }

    fun bindColumns(holder: KotlinViewHolder, item: StoreBannerItem) {
        // dpToPx converts with the system display metrics, so at density 3 the 20dp padding is
        // 60px.
        val padding = (20f.dpToPx()).toInt()
        val setContentWidth = (DensityUtils.getScreenWidth() - padding)
        // Sizes scale from a 355-wide design row whose columns are 173x88
        val setContentBGWidth = setContentWidth * 173 / 355
        // Each step multiplies before dividing and truncates to Int. For a 1080px screen at
        // density 3: content 1020, background 497x252, goods image 160, goods top margin 45, goods
        // right margin 40, title top margin 34, title left margin 28.
        val setContentBGHeight = setContentBGWidth * 88 / 173
        val setContentImageSize = setContentBGHeight * 56 / 88
        val setContentItemRadius = setContentBGHeight * 16 / 88
        val setContentItemMargin = setContentBGWidth * 14 / 173
        val setContentTitleSize = setContentBGHeight * 12 / 88
        val setContentTitleMargin = setContentBGWidth * 10 / 173
        //--- column1
        val banner1 = item.data[0] as FeedBannerData
        // banner1 comes from a hard cast of data[0], so an entry that is not FeedBannerData throws
        // ClassCastException here.
        bindImage(
            holder.containerView.bgImage1,
            setContentBGWidth,
            setContentBGHeight,
            banner1.backgroundImage.url
        )
        bindImage(
            holder.containerView.goodsImage1,
            setContentImageSize,
            setContentImageSize,
            banner1.itemImage.url
        )
        // The value named setContentItemRadius is used as the goods image's top margin, and
        // setContentTitleSize as the title's top margin, not as a corner radius or a text size.
        holder.containerView.goodsImage1.setMarginTop(setContentItemRadius)
        holder.containerView.goodsImage1.setMarginRight(setContentItemMargin)
        holder.containerView.titleTV1.setMarginTop(setContentTitleSize)
        holder.containerView.titleTV1.setMarginLeft(setContentTitleMargin)
        applyTextStroke(holder.containerView.titleTV1, 0.3f.dpToPx())

        holder.containerView.titleTV1.apply {
            text = banner1.title
            // An empty color string falls back to theme white. Any non-empty string, even
            // whitespace, is passed to ColorParser.
            setTextColor(
                if (banner1.color.isNotEmpty()) ColorParser.parseColor(banner1.color) else
                    ContextCompat.getColor(
                        holder.context,
                        ThemeR.color.xhsTheme_colorWhite
                    )
            )
        }
        holder.containerView.subTitleTV1.apply {
            text = banner1.subTitle
            setTextColor(
                if (banner1.subColor.isNotEmpty()) ColorParser.parseColor(banner1.subColor) else
                    ContextCompat.getColor(
                        holder.context,
                        ThemeR.color.xhsTheme_colorWhite
                    )
            )
        }
        //--- column 2
        val banner2 = item.data[1] as FeedBannerData
        // Column 2 reuses the sizes computed for column 1, so both columns always come out the
        // same size.
        bindImage(
            holder.containerView.bgImage2,
            setContentBGWidth,
            setContentBGHeight,
            banner2.backgroundImage.url
        )
        bindImage(
            holder.containerView.goodsImage2,
            setContentImageSize,
            setContentImageSize,
            banner2.itemImage.url
        )
        holder.containerView.goodsImage2.setMarginTop(setContentItemRadius)
        holder.containerView.goodsImage2.setMarginRight(setContentItemMargin)
        holder.containerView.titleTV2.setMarginTop(setContentTitleSize)
        holder.containerView.titleTV2.setMarginLeft(setContentTitleMargin)
        applyTextStroke(holder.containerView.titleTV2, 0.3f.dpToPx())
        holder.containerView.titleTV2.apply {
            text = banner2.title
            setTextColor(
                if (banner2.color.isNotEmpty()) ColorParser.parseColor(banner2.color) else
                    ContextCompat.getColor(
                        holder.context,
                        ThemeR.color.xhsTheme_colorWhite
                    )
            )
        }
        holder.containerView.subTitleTV2.apply {
            text = banner2.subTitle
            setTextColor(
                if (banner2.subColor.isNotEmpty()) ColorParser.parseColor(banner2.subColor) else
                    ContextCompat.getColor(
                        holder.context,
                        ThemeR.color.xhsTheme_colorWhite
                    )
            )
        }
        //--- padding
        val bigSaleStyle = item.bigSaleStyle
        // Each branch also clears what the other branch sets, because recycled views keep their
        // old padding, background and margins. For example, with a blank color and left=12 at
        // density 3, the row gets a 36px outer left margin and no background. With a color set,
        // the same 36px becomes inner padding around the colored background.
        if (bigSaleStyle.color.isBlank()) {
            holder.containerView.twoColumnLayout.setPadding(0, 0, 0, 0)
            holder.containerView.twoColumnLayout.setBackgroundColor(
                Color.TRANSPARENT
            )
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).setMargins(
                bigSaleStyle.left.dpToPx().toInt(),
                bigSaleStyle.top.dpToPx().toInt(),
                bigSaleStyle.right.dpToPx().toInt(),
                bigSaleStyle.bottom.dpToPx().toInt()
            )
        } else {
            holder.containerView.twoColumnLayout.setPadding(
                bigSaleStyle.left.dpToPx().toInt(),
                bigSaleStyle.top.dpToPx().toInt(),
                bigSaleStyle.right.dpToPx().toInt(),
                bigSaleStyle.bottom.dpToPx().toInt()
            )
            holder.containerView.twoColumnLayout.setBackgroundColor(
                ColorParser.parseColor(bigSaleStyle.color)
            )
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).setMargins(0, 0, 0, 0)
        }
    }

    fun bindClickListeners(
        holder: KotlinViewHolder,
        item: StoreBannerItem,
    ) {
        // adapterPosition is read inside map, so it reflects the row's position at tap time. The
        // item is the one captured at bind time.
        holder.containerView.constraintLayout1
            .throttleClicks()
            .map {
                // The fields are the position, the constant 2, 0 for the first column (1 for the
                // second), the item id, and that column's link.
                StoreConfigurableImageClick(
                    holder.adapterPosition, 2, 0, item.id, (item.data[0] as FeedBannerData).link
                )
            }
            .subscribe(clickSubject)
        holder.containerView.constraintLayout2.throttleClicks()
            .map {
                StoreConfigurableImageClick(
                    holder.adapterPosition, 2, 1, item.id,
                    (item.data[1] as FeedBannerData).link
                )
            }
            .subscribe(clickSubject)
    }

    override fun onBindViewHolder(holder: KotlinViewHolder, item: StoreBannerItem) {

        // The safe cast skips layout managers that are not staggered grids. Because this runs
        // before the size check, hidden rows are also marked full-span.
        if (FeatureSwitch.isFullSpanEnabled()) {
            (holder.containerView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan =
                true
        }

        // Only data[0] and data[1] are read, so extra entries are ignored. A short list hides the
        // row and skips binding and click wiring.
        if (item.data.size < 2) {
            holder.itemView.gone()
            return
        }

        // Needed because a recycled holder may have been hidden by an earlier bind with a short
        // list.
        holder.itemView.visible()
        bindColumns(holder, item)
        bindClickListeners(holder, item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): KotlinViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself; parent is passed
        // only so the root's layout params are resolved.
        return KotlinViewHolder(
            inflater.inflate(
                R.layout.matrix_store_two_column_item_binder,
                parent,
                false
            )
        )
    }

}
