/*
 * Binds a single-banner store card. It takes the first FeedBannerData of a StoreBannerItem and
 * sizes a background image, a goods cover and two text views in proportion to the screen width. It
 * styles the card's spacing and background from bigSaleStyle, and turns taps on the card into
 * StoreBannersTrack events. onBindViewHolder drives everything: it hides the card when there is no
 * data, and otherwise calls bindContent and then bindClickTrack. Click events flow out through the
 * tracks subject, which callers subscribe to.
 */
package app.banner.binder

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.matrix.config.FeatureSwitch
import app.utils.display.DensityUtils
import app.core.utils.view.clicks
import app.core.utils.view.hide
import app.core.utils.view.setMargin
import app.core.utils.view.show
import app.modules.core.parse.ColorParser
import app.core.utils.view.setSize
import app.feed.banner.FeedBannerData
import app.feed.banner.StoreBannerItem
import app.image.fresco.loadImageWithSize
import com.facebook.drawee.view.SimpleDraweeView
import com.lorvodex.matrix.R
import com.lorvodex.redview.multiadapter.KotlinViewHolder
import io.reactivex.subjects.PublishSubject
import matrix.index.store.model.StoreBannersTrack
import multiadapter.BaseItemBinder

class NormalOneColumnBinder : BaseItemBinder<StoreBannerItem, KotlinViewHolder>() {
    /**
     * Shared by every card this binder binds, and fed by bindClickTrack, so consumers see taps
     * from all positions on one stream.
     */
    val tracks = PublishSubject.create<StoreBannersTrack>()

    private fun applyStrokeWidth(textView: TextView, width: Float) {
        val paint = textView.paint
        // FILL_AND_STROKE draws an outline over the fill, so the glyphs get thicker by the stroke
        // width in pixels.
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = width
    }

    private fun bindImage(sdv: SimpleDraweeView, width: Int, height: Int, url: String) {
        // The same width and height go to both the layout params and the image loader, so the view
        // and the requested image size agree.
        sdv.layoutParams.width = width
        sdv.layoutParams.height = height
        loadImageWithSize(sdv, url, width, height)
    }

    private fun bindClickTrack(holder: KotlinViewHolder, item: StoreBannerItem) {
        // The map lambda runs on each tap, so pos is the adapter position at click time, not at
        // bind time. The link comes from the first data entry, which onBindViewHolder has already
        // checked exists.
        holder.itemView.clicks().map { StoreBannersTrack(
                id = item.id,
                pos = holder.adapterPosition,
                link = (item.data[0] as FeedBannerData).link,
                modelType = item.bannerLayout.modelType) }.subscribe(tracks)
    }

    private fun bindContent(holder: KotlinViewHolder, item: StoreBannerItem) {
        val banner = item.data[0] as FeedBannerData
        // Every size below scales from a 375-wide reference to the screen width in pixels, using
        // integer division. For a 1080 px screen, bgHeight is 108000/375 = 288 and goodSize is
        // 56160/375 = 149.
        val width = DensityUtils.screenWidth()
        val bgHeight = width * 100 / 375
        val goodSize  = width * 52 / 375
        val (bgImage, markImage) = arrayOf(
        holder.containerView.findViewById<SimpleDraweeView>(R.id.normalBackground)!!,
                holder.containerView.findViewById<SimpleDraweeView>(R.id.goodsCover)!!

        )
        bindImage(bgImage, width, bgHeight, banner.backgroundImage.url)
        bindImage(markImage, goodSize, goodSize, banner.itemImage.url)
        // These calls run after bindImage, so they are the last sizing applied to the cover and
        // the title. For width 1080 and bgHeight 288 they pass cover margin 120, cover size 60,
        // title size 86 and title margin 86.
        holder.containerView.findViewById<SimpleDraweeView>(R.id.goodsCover)!!.setMargin(width * 42 / 375)
        holder.containerView.findViewById<SimpleDraweeView>(R.id.goodsCover)!!.setSize(bgHeight*21/100)
        holder.containerView.findViewById<TextView>(R.id.titleTV)!!.setSize(bgHeight*30/100)
        holder.containerView.findViewById<TextView>(R.id.titleTV)!!.setMargin(width * 30 / 375)
        //titleTV
        holder.containerView.findViewById<TextView>(R.id.titleTV)!!.run {
            val strokeWidth = 0.3f.toFloat()
            // 0.3 dp is turned into pixels through the system display metrics, for example 0.9 px
            // at density 3.
            val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, Resources.getSystem().displayMetrics)
            applyStrokeWidth(holder.containerView.findViewById(R.id.titleTV)!!, width)
            text = banner.title
            // An empty color string falls back to the theme white; a non-empty one goes through
            // ColorParser.
            holder.containerView.findViewById<TextView>(R.id.titleTV)!!.setTextColor(
            if (banner.color.isNotEmpty()) ColorParser.parse(banner.color)
                    else ContextCompat.getColor(holder.context, com.lorvodex.xhstheme.R.color.xhsTheme_colorWhite))
        }
        holder.containerView.findViewById<TextView>(R.id.descTV)!!.run {
        text = banner.subTitle
            // Same fallback as the title, but keyed on subColor.
            setTextColor(if (banner.subColor.isNotEmpty()) ColorParser.parse(banner.subColor)
                else ContextCompat.getColor(holder.context, com.lorvodex.xhstheme.R.color.xhsTheme_colorWhite))
        }
        val bgStyle = item.bigSaleStyle
        // A blank color puts the top and bottom spacing outside the card as item margins, on a
        // transparent background. A set color puts that spacing inside as padding, so the colored
        // background covers it. Each branch resets the property the other branch sets, so a
        // recycled holder keeps no spacing or color from its previous item.
        if (bgStyle.color.isBlank()) {
            holder.containerView.findViewById<ConstraintLayout>(R.id.oneColumnLayout)!!.setBackgroundColor(Color.TRANSPARENT)
            holder.containerView.findViewById<ConstraintLayout>(R.id.oneColumnLayout)!!.setPadding(0, 0, 0, 0)
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
                val paddingTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bgStyle.top, Resources.getSystem().displayMetrics).toInt()
                val paddingBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bgStyle.bottom, Resources.getSystem().displayMetrics).toInt()
                setMargins(0, paddingTop, 0, paddingBottom)
            }
        } else {
            holder.containerView.findViewById<ConstraintLayout>(R.id.oneColumnLayout)!!.run {
                val paddingTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bgStyle.top, Resources.getSystem().displayMetrics).toInt()
                val paddingBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bgStyle.bottom, Resources.getSystem().displayMetrics).toInt()
                setPadding(0, paddingTop, 0, paddingBottom)
            }
            holder.containerView.findViewById<ConstraintLayout>(R.id.oneColumnLayout)!!.setBackgroundColor(ColorParser.parse(bgStyle.color))
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).setMargins(0, 0, 0, 0)
        }
    }

    override fun onBindViewHolder(holder: KotlinViewHolder, item: StoreBannerItem) {
        // When the switch is on and the list uses a staggered grid, the card spans all columns.
        if(FeatureSwitch.isEnabled()){
            val layoutParams = holder.containerView.layoutParams
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = true
            }
        }
        // bindContent and bindClickTrack read data[0], so an empty list must return here before
        // reaching them. show restores a holder that was hidden for an earlier empty item.
        if (item.data.size < 1) {
            holder.itemView.hide()
            return
        } else {
            holder.itemView.show()
        }
        bindContent(holder, item)
        bindClickTrack(holder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KotlinViewHolder {
        return KotlinViewHolder(inflater.inflate(R.layout.matrix_store_one_column_normal_item_binder, parent, false))
    }

}
