/*
 * Binds a store banner item as a full-width logo row with a background image, a square goods
 * cover, a title and a subtitle. onBindViewHolder hides the row when the item has no data.
 * Otherwise it calls bindContent, then bindClick. bindContent scales every size and offset from
 * the screen width against a fixed design width, sets text colors, and applies the style's
 * vertical insets. bindClick routes row clicks into the shared trackSubject. loadImage sets a
 * view's layout size before requesting an image of exactly that size.
 */
package app.banner.binder

import android.content.res.Resources
import android.graphics.Paint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.facebook.drawee.view.SimpleDraweeView
import com.lorvodex.matrix.R
import com.lorvodex.redview.multiadapter.KotlinViewHolder
import com.lorvodex.xhstheme.R as ThemeR
import app.feed.banner.StoreBannerItem
import app.image.fresco.loadImageWithSize
import app.modules.core.parse.ColorParser
import app.common.utils.ViewSizeUtils
import app.matrix.config.FeatureSwitch
import app.utils.display.DensityUtils
import app.utils.rx.ViewClicks
import app.utils.view.ViewUtils2
import multiadapter.BaseItemBinder
import matrix.index.store.model.StoreBannersTrack
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject

class StoreLogoBinder : BaseItemBinder<StoreBannerItem, KotlinViewHolder>() {
    /**
     * Every bound row subscribes its click stream here, so one listener sees track events from all
     * rows.
     */
    val trackSubject = PublishSubject.create<StoreBannersTrack>()

    /**
     * FILL_AND_STROKE draws both the glyph fill and an outline of strokeWidth px, which thickens
     * the text; the change stays on the TextView's paint across rebinds.
     */
    fun setTextStroke(textView: TextView, strokeWidth: Float) {
        textView.paint.apply {
            style = Paint.Style.FILL_AND_STROKE
            setStrokeWidth(strokeWidth)
        }
    }

    /**
     * Setting the layout size first makes the view match the decoded image size of width x height
     * px.
     */
    fun loadImage(simpleDraweeView: SimpleDraweeView, width: Int, height: Int, url: String) {
        simpleDraweeView.layoutParams.apply {
            this.width = width
            this.height = height
        }
        simpleDraweeView.loadImageWithSize(url, width, height)
    }

    fun bindClick(holder: KotlinViewHolder, item: StoreBannerItem) {
        // The whole row is clickable, and each bind adds another subscription that feeds
        // trackSubject.
        ViewClicks.clicks(holder.itemView).map(StoreLogoTrackMapper(item, holder))
                .subscribe(trackSubject)
    }

    fun bindContent(holder: KotlinViewHolder, item: StoreBannerItem) {
        // Only the first entry is shown; onBindViewHolder calls this only when data has at least
        // one entry.
        val data = item.data[0]

        // Sizes are scaled from a 375-wide design
        val goodWidth = DensityUtils.getScreenWidth()
        // Example on a 1080 px screen: 1080*126/375 = 362 (truncated from 362.88), and the logo is
        // 1080*66/375 = 190 px square.
        val goodHeight = goodWidth * 126 / 375
        val logoSize = goodWidth * 66 / 375
        loadImage(holder.containerView.findViewById(R.id.normalBackground)!!, goodWidth, goodHeight, data.backgroundImage.url)
        loadImage(holder.containerView.findViewById(R.id.goodsCover)!!, logoSize, logoSize, data.itemImage.url)
        // With those numbers the cover sits 1080*45/375 = 129 px from the left and 362*19/126 = 54
        // px from the top.
        ViewUtils2.setMarginLeft(holder.containerView.findViewById<SimpleDraweeView>(R.id.goodsCover)!!, goodWidth*45/375)
        ViewSizeUtils.setMarginTop(holder.containerView.findViewById<SimpleDraweeView>(R.id.goodsCover)!!, goodHeight*19/126)
        // The title sits 362*43/126 = 123 px from the top and 1080*24/375 = 69 px from the left.
        ViewSizeUtils.setMarginTop(holder.containerView.findViewById<TextView>(R.id.titleTV)!!, goodHeight*43/126)
        ViewUtils2.setMarginLeft(holder.containerView.findViewById<TextView>(R.id.titleTV)!!, goodWidth * 24/375)
        // 0.3 dp converted to pixels, which is 0.9 px at density 3.
        setTextStroke(holder.containerView.findViewById(R.id.titleTV)!!, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                0.3f, Resources.getSystem().displayMetrics))
        holder.containerView.findViewById<TextView>(R.id.titleTV)!!.apply {
            text = data.title
            // An empty or whitespace-only color falls back to the theme's white.
            val colorRes =
                if (!data.color.isBlank()) ColorParser.parseColor(data.color) else ContextCompat.getColor(
                    holder.context,
                    ThemeR.color.xhsTheme_colorWhite
                )
            setTextColor(colorRes)
        }

        holder.containerView.findViewById<TextView>(R.id.descTV)!!.apply {
            text = data.subTitle
            // The subtitle uses the same rule with its own color field.
            val colorRes = if (!data.subColor.isBlank()) ColorParser.parseColor(data.subColor) else ContextCompat.getColor(holder.context, ThemeR.color.xhsTheme_colorWhite)
            setTextColor(colorRes)
        }
        val bigSaleStyle = item.bigSaleStyle
        // Only top and bottom are used here: a blank color turns them into outer margins with no
        // background; otherwise they become layout padding over the parsed color, and the margins
        // are cleared so that recycled rows drop margins from the other branch.
        if (bigSaleStyle.color.isBlank()) {
            holder.containerView.findViewById<ConstraintLayout>(R.id.oneColumnLayout)!!.setBackgroundColor(0)
            holder.containerView.findViewById<ConstraintLayout>(R.id.oneColumnLayout)!!.setPadding(0, 0, 0, 0)
            val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.setMargins(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bigSaleStyle.top, Resources.getSystem().displayMetrics).toInt(),
                    0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bigSaleStyle.bottom, Resources.getSystem().displayMetrics).toInt())
        } else {
            holder.containerView.findViewById<ConstraintLayout>(R.id.oneColumnLayout)!!.setPadding(0,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bigSaleStyle.top, Resources.getSystem().displayMetrics).toInt(),
                    0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bigSaleStyle.bottom, Resources.getSystem().displayMetrics).toInt())
            holder.containerView.findViewById<ConstraintLayout>(R.id.oneColumnLayout)!!.setBackgroundColor(ColorParser.parseColor(bigSaleStyle.color))
            val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
        }
    }

    override fun onBindViewHolder(holder: KotlinViewHolder, item: StoreBannerItem) {
        if (FeatureSwitch.isFullSpanEnabled()) {
            (holder.containerView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        }

        // Empty data hides the entire row and skips both content and click binding.
        if (item.data.size < 1) {
            ViewUtils2.hide(holder.itemView)
        } else {
            ViewUtils2.show(holder.itemView)
            bindContent(holder, item)
            bindClick(holder, item)
        }

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KotlinViewHolder {
        val view = inflater.inflate(R.layout.matrix_store_one_column_logo_item_binder, parent, false)
        return KotlinViewHolder(view)
    }

    /**
     * The position is read when the click happens, not at bind time, so it can be -1 if the holder
     * is no longer bound.
     */
    class StoreLogoTrackMapper(private val item: StoreBannerItem, private val holder: KotlinViewHolder) : Function<Unit, StoreBannersTrack> {
        override fun apply(t: Unit): StoreBannersTrack {
            return StoreBannersTrack(item.data[0].link, item.id, holder.adapterPosition, modelType = item.bannerLayout.modelType)
        }
    }
}
