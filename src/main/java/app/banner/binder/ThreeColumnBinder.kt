/*
 * Binds a store banner entry holding three goods into a three-column recycler row.
 * onBindViewHolder makes the row span the whole staggered grid when the feature switch is on and
 * hides rows with fewer than three data entries. It then calls bindGoodsColumns to size and fill
 * the columns, and bindClickEvents to route taps. All column and image sizes come from the screen
 * width, so the three columns share one set of dimensions. Taps from each column become
 * StoreConfigurableImageClick events pushed into clickSubject, which callers observe through
 * clickEvents.
 */
package app.banner.binder

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.matrix.config.FeatureSwitch
import matrix.index.store.model.StoreConfigurableImageClick
import app.feed.banner.FeedBannerData
import app.feed.banner.StoreBannerItem
import app.utils.display.DensityUtils
import app.utils.view.ViewUtils2
import app.core.utils.view.clicks
import multiadapter.BaseItemBinder
import app.image.fresco.loadImageWithSize
import app.modules.core.parse.ColorParser
import app.core.widgets.ext.setCornerRadius
import com.facebook.drawee.view.SimpleDraweeView
import com.lorvodex.matrix.R
import com.lorvodex.redview.multiadapter.KotlinViewHolder
import com.lorvodex.xhstheme.R.color
import io.reactivex.subjects.PublishSubject

class ThreeColumnBinder : BaseItemBinder<StoreBannerItem, KotlinViewHolder>() {

    /**
     * One subject is shared by every row this binder binds, and each column tap is pushed into it.
     * As a PublishSubject it does not replay events emitted before an observer subscribes.
     */
    val clickSubject = PublishSubject.create<StoreConfigurableImageClick>()

    /**
     * This is the same object as clickSubject, exposed under a second name for observers.
     */
    val clickEvents = clickSubject;

    /**
     * The view is inflated without attaching it to parent, since RecyclerView attaches the item
     * view itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KotlinViewHolder {
        return KotlinViewHolder(
            inflater.inflate(
                R.layout.matrix_store_three_column_item_binder, parent, false
            )
        )
    }

    /**
     * The steps run in a fixed order: the span setup first, then the size check, then content and
     * click wiring. The early return skips the last two steps, so data[0..2] are never read when
     * fewer than three entries exist.
     */
    override fun onBindViewHolder(holder: KotlinViewHolder, item: StoreBannerItem) = with(holder) {
        // When the switch is on and the row sits in a staggered grid, the row spans every column
        // instead of taking a single cell.
        if (FeatureSwitch.isEnabled() && (containerView.layoutParams is StaggeredGridLayoutManager.LayoutParams)) {
            val lp = containerView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            lp.isFullSpan = true
        }
        // Entries past the third are ignored. The show() call in the else branch is needed because
        // a recycled view may have been hidden while bound to an earlier short item.
        if (item.data.size < 3) {
            ViewUtils2.hide(holder.itemView)
            return@with
        } else {
            ViewUtils2.show(holder.itemView)
        }
        bindGoodsColumns(this, item)
        bindClickEvents(this, item)
    }

    /**
     * All sizes come from one chain of integer divisions, and each division truncates. For
     * example, on a 1080 px screen at density 3, 20 dp is 60 px. The width is (1080 − 60) × 115 /
     * 355 = 330, the height is 330 × 112 / 115 = 321, the goods image is a 321 × 58 / 112 = 166
     * square, and the corner radius is 321 × 8 / 112 = 22.
     */
    fun bindGoodsColumns(holder: KotlinViewHolder, item: StoreBannerItem) = with(holder) {
        // Column sizes are derived from the screen width in fixed ratios
        val layoutWidth = (DensityUtils.screenWidth() - TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics
        ).toInt()) * 115 / 355
        val layoutHeight = layoutWidth * 112 / 115
        val itemWidth = layoutHeight * 58 / 112
        val cornersRadiusLayout = layoutHeight * 8 / 112
        // The cast throws ClassCastException if the entry at this index is another kind of item.
        // Columns two and three repeat the same steps for their own index.
        val columnData1 = item.data[0] as FeedBannerData

        val bgImage1 = containerView.findViewById<SimpleDraweeView>(R.id.bgImage1)!!
        // The background fills the whole column box, while the goods image below is a square with
        // side itemWidth.
        bindImage(bgImage1, layoutWidth, layoutHeight, columnData1.backgroundImage.url)

        val goodsImage1 = containerView.findViewById<SimpleDraweeView>(R.id.goodsImage1)!!
        bindImage(goodsImage1, itemWidth, itemWidth, columnData1.itemImage.url)

        goodsImage1.setCornerRadius(cornersRadiusLayout)

        val titleTv1: TextView = containerView.findViewById(R.id.titleTV1)!!
        titleTv1.setCornerRadius(cornersRadiusLayout)
        // Stroking the glyph outline by 0.3 dp on top of the fill makes the title text slightly
        // thicker. This changes the TextView's own paint, so the setting stays on the view across
        // binds.
        titleTv1.applyStroke(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.3f, Resources.getSystem().displayMetrics)
        )
        titleTv1.text = columnData1.title
        // An empty color string falls back to the theme white, and a non-empty value is passed to
        // ColorParser as it is. Every title and subtitle below follows the same rule.
        val textColor1 = if (columnData1.color.isNotEmpty()) {
            ColorParser.parseColor(columnData1.color)
        } else {
            ContextCompat.getColor(context, color.xhsTheme_colorWhite)
        }
        titleTv1.setTextColor(textColor1)

        val subTitleTV1: TextView = containerView.findViewById(R.id.subTitleTV1)!!
        subTitleTV1.text = columnData1.subTitle
        val textSubColor1 = if (columnData1.subColor.isNotEmpty()) {
            ColorParser.parseColor(columnData1.subColor)
        } else {
            ContextCompat.getColor(context, color.xhsTheme_colorWhite)
        }
        subTitleTV1.setTextColor(textSubColor1)


        val columnData2 = item.data[1] as FeedBannerData

        val bgImage2 = containerView.findViewById<SimpleDraweeView>(R.id.bgImage2)!!
        bindImage(bgImage2, layoutWidth, layoutHeight, columnData2.backgroundImage.url)

        val goodsImage2 = containerView.findViewById<SimpleDraweeView>(R.id.goodsImage2)!!
        bindImage(goodsImage2, itemWidth, itemWidth, columnData2.itemImage.url)
        goodsImage2.setCornerRadius(cornersRadiusLayout)
        val titleTv2: TextView = containerView.findViewById(R.id.titleTV2)!!
        titleTv2.setCornerRadius(cornersRadiusLayout)
        titleTv2.applyStroke(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.3f, Resources.getSystem().displayMetrics)
        )
        titleTv2.text = columnData2.title
        val textColor2 = if (columnData2.color.isNotEmpty()) {
            ColorParser.parseColor(columnData2.color)
        } else {
            ContextCompat.getColor(context, color.xhsTheme_colorWhite)
        }
        titleTv2.setTextColor(textColor2)
        val subTitleTV2: TextView = containerView.findViewById(R.id.subTitleTV2)!!
        subTitleTV2.text = columnData2.subTitle
        val textSubColor2 = if (columnData2.subColor.isNotEmpty()) {
            ColorParser.parseColor(columnData2.subColor)
        } else {
            ContextCompat.getColor(context, color.xhsTheme_colorWhite)
        }
        subTitleTV2.setTextColor(textSubColor2)


        val columnData3 = item.data[2] as FeedBannerData

        val bgImage3 = containerView.findViewById<SimpleDraweeView>(R.id.bgImage3)!!
        bindImage(bgImage3, layoutWidth, layoutHeight, columnData3.backgroundImage.url)

        val goodsImage3 = containerView.findViewById<SimpleDraweeView>(R.id.goodsImage3)!!
        bindImage(goodsImage3, itemWidth, itemWidth, columnData3.itemImage.url)

        goodsImage3.setCornerRadius(cornersRadiusLayout)

        val titleTv3: TextView = containerView.findViewById(R.id.titleTV3)!!
        titleTv3.setCornerRadius(cornersRadiusLayout)
        titleTv3.applyStroke(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.3f, Resources.getSystem().displayMetrics)
        )
        titleTv3.text = columnData3.title

        val textColor3 = if (columnData3.color.isNotEmpty()) {
            ColorParser.parseColor(columnData3.color)
        } else {
            ContextCompat.getColor(context, color.xhsTheme_colorWhite)
        }
        titleTv3.setTextColor(textColor3)

        val subTitleTV3: TextView = containerView.findViewById(R.id.subTitleTV3)!!
        subTitleTV3.text = columnData3.subTitle
        val textSubColor3 = if (columnData3.subColor.isNotEmpty()) {
            ColorParser.parseColor(columnData3.subColor)
        } else {
            ContextCompat.getColor(context, color.xhsTheme_colorWhite)
        }
        subTitleTV3.setTextColor(textSubColor3)


        val bigSaleStyle = item.bigSaleStyle
        // Without a style color the insets become item margins; otherwise they pad the colored layout
        if (bigSaleStyle.color.isBlank()) {
            // Both branches set the padding, background and margins together, so a recycled row
            // never keeps values from its previous item. The four dp insets are converted to
            // pixels with the system display metrics.
            containerView.findViewById<ConstraintLayout>(R.id.threeColumnLayout)!!.setPadding(0, 0, 0, 0)
            containerView.findViewById<ConstraintLayout>(R.id.threeColumnLayout)!!.setBackgroundColor(Color.TRANSPARENT)
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).setMargins(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, bigSaleStyle.left.toFloat(), Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, bigSaleStyle.top.toFloat(), Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, bigSaleStyle.right.toFloat(), Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, bigSaleStyle.bottom.toFloat(), Resources.getSystem().displayMetrics
                ).toInt()
            )
        } else {
            // When a style color is present, the same four insets become inner padding, so the
            // colored background shows around the columns.
            containerView.findViewById<ConstraintLayout>(R.id.threeColumnLayout)!!.setPadding(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, bigSaleStyle.left.toFloat(), Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, bigSaleStyle.top.toFloat(), Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, bigSaleStyle.right.toFloat(), Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, bigSaleStyle.bottom.toFloat(), Resources.getSystem().displayMetrics
                ).toInt()
            )
            containerView.findViewById<ConstraintLayout>(R.id.threeColumnLayout)!!
                .setBackgroundColor(ColorParser.parseColor(bigSaleStyle.color))
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).setMargins(0, 0, 0, 0)
        }

    }

    /**
     * The size is written into the view's existing layout params before loading, so the view's
     * size matches the size passed to loadImageWithSize. The params are used without a null check,
     * which works for views inflated inside the row layout.
     */
    fun bindImage(view: SimpleDraweeView, width: Int, height: Int, bindImageUrl: String?) {
        view.layoutParams.apply {
            this.width = width
            this.height = height
        }
        view.loadImageWithSize(bindImageUrl, width, height)
    }

    /**
     * This member extension can be used only inside this binder. The width is in pixels, which is
     * why the callers convert 0.3 dp first.
     */
    fun TextView.applyStroke(width: Float) {
        this.paint.apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = width
        }
    }

    /**
     * Each column maps its clicks to a StoreConfigurableImageClick and forwards it into
     * clickSubject. The positional arguments are the adapter position, a fixed 3, the column index
     * 0 to 2, the item id and that column's link. adapterPosition is read inside the lambda, so it
     * gives the row's position at tap time, while item is the one captured at bind time.
     */
    fun bindClickEvents(holder: KotlinViewHolder, item: StoreBannerItem) = with(holder) {
        containerView.findViewById<RelativeLayout>(R.id.relativeLayout1)!!.clicks().map {
            StoreConfigurableImageClick(
                adapterPosition,
                3,
                0,
                item.id,
                (item.data[0] as FeedBannerData).link
            )
        }.subscribe(clickSubject)
        // The second column uses index 1 and reads its link from item.data[1].
        containerView.findViewById<RelativeLayout>(R.id.relativeLayout2)!!.clicks().map {
            StoreConfigurableImageClick(
                adapterPosition,
                3,
                1,
                item.id,
                (item.data[1] as FeedBannerData).link
            )
        }.subscribe(clickSubject)
        // The third column uses index 2 and reads its link from item.data[2].
        containerView.findViewById<RelativeLayout>(R.id.relativeLayout3)!!.clicks().map {
            StoreConfigurableImageClick(
                adapterPosition,
                3,
                2,
                item.id,
                (item.data[2] as FeedBannerData).link
            )
        }.subscribe(clickSubject)
    }
}
