/*
 * Binds a row of two to four banner images that share the screen width, and each tap emits a
 * StoreConfigurableImageClick on trackSubject. onBindViewHolder first applies bigSaleStyle spacing
 * and background to the flex container. For a data list of size 2 to 4, it then calls
 * updateImageSize to fill the imageWidth and imageHeight fields, and calls bindImage once per
 * entry, which reads those fields. Any other size hides the container. Because the size fields are
 * shared binder state, updateImageSize must run before bindImage within the same bind.
 */
package app.banner.binder

import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.matrix.config.FeatureSwitch
import app.utils.display.DensityUtils
import app.core.utils.view.clicks
import app.core.utils.view.hide
import app.core.utils.view.show
import app.modules.core.parse.ColorParser
import app.feed.banner.FeedBannerData
import app.feed.banner.StoreBannerItem
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.flexbox.FlexboxLayout
import com.lorvodex.matrix.R
import com.lorvodex.redview.multiadapter.KotlinViewHolder
import io.reactivex.subjects.PublishSubject
import matrix.index.store.model.StoreConfigurableImageClick
import multiadapter.BaseItemBinder

class V2OneColumnBinder : BaseItemBinder<StoreBannerItem, KotlinViewHolder>() {

    /**
     * Screen width minus 20 dp, computed once when the binder is created. At 1080 px and density 3
     * it is 1020.
     */
    private val contentWidth = DensityUtils.screenWidth() - TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics
        ).toInt()
    /**
     * Gap between neighbouring images: 5 dp in pixels, which is 15 at density 3. A row of n images
     * leaves n - 1 gaps.
     */
    private val space =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt()
    /**
     * Written by updateImageSize and read by bindImage; they keep the last computed values between
     * binds.
     */
    private var imageWidth = 0
    private var imageHeight = 0
    //create trackSubject
    val trackSubject = PublishSubject.create<StoreConfigurableImageClick>()


    /**
     * Splits contentWidth minus the gaps evenly, then derives the height from a fixed ratio per
     * count, dividing before multiplying so the quotient is truncated first. With contentWidth
     * 1020 and space 15, two images give 1005/2 = 502 wide and 502/35*23 = 322 high. Three give
     * 330 wide and 330/23*17 = 238 high, and four give 243 square. Any other count leaves the
     * fields unchanged.
     */
    private fun updateImageSize(num: Int) {
        when (num) {
            2 -> {
                imageWidth = (contentWidth - space) / 2
                imageHeight = imageWidth / 35 * 23
            }
            3 -> {
                imageWidth = (contentWidth - space * 2) / 3
                imageHeight = imageWidth / 23 * 17
            }
            4 -> {
                imageWidth = (contentWidth - space * 3) / 4
                imageHeight = imageWidth
            }
        }
    }

    private fun bindImage(image: SimpleDraweeView?, item: FeedBannerData, index: Int, pos: Int, total: Int, id: String) {
        // A missing view is skipped without sizing, loading or click binding.
        if (image != null) {
            image.layoutParams.width = imageWidth
            image.layoutParams.height = imageHeight
            image.setImageURI(item.image)
            // pos is fixed to the adapter position at bind time. index is the image's place in the
            // row, and total is the row's image count.
            image.clicks().map { StoreConfigurableImageClick(pos, total, index, id, item.link) }
                .subscribe(trackSubject)
        }
    }

    override fun onBindViewHolder(holder: KotlinViewHolder, item: StoreBannerItem) {
        // Full span in a staggered grid, only while the switch is on.
        if(FeatureSwitch.isEnabled()){
            val layoutParams = holder.containerView.layoutParams
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = true
            }
        }
        // findViewById may return null here, so the container and images are reached through safe
        // calls throughout.
        val container = holder.containerView.findViewById<FlexboxLayout>(R.id.flex_column)
        val oneImage = holder.containerView.findViewById<SimpleDraweeView>(R.id.session_image_1)
        val twoImage = holder.containerView.findViewById<SimpleDraweeView>(R.id.session_image_2)
        val threeImage = holder.containerView.findViewById<SimpleDraweeView>(R.id.session_image_3)
        val fourImage = holder.containerView.findViewById<SimpleDraweeView>(R.id.session_image_4)
        val bgStyle = item.bigSaleStyle
        // Same rule as the single-banner card, but for all four sides. A blank color turns the dp
        // values into item margins outside a transparent container; a set color turns them into
        // container padding under the background. Each branch zeroes what the other sets, so a
        // recycled holder keeps nothing from a previous item.
        if (bgStyle.color.isBlank()) {
            container?.setBackgroundColor(Color.TRANSPARENT)
            container?.setPadding(0, 0, 0, 0)
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
                val leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bgStyle.left.toFloat(), Resources.getSystem().displayMetrics)
                    .toInt()
                val topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bgStyle.top.toFloat(), Resources.getSystem().displayMetrics)
                    .toInt()
                val rightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bgStyle.right.toFloat(), Resources.getSystem().displayMetrics)
                    .toInt()
                val bottomMargin =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bgStyle.bottom.toFloat(), Resources.getSystem().displayMetrics).toInt()
                setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
            }
        } else {
            container?.run {
                val leftPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bgStyle.left.toFloat(), Resources.getSystem().displayMetrics)
                    .toInt()
                val topPadding =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bgStyle.top.toFloat(), Resources.getSystem().displayMetrics).toInt()
                val rightPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bgStyle.right.toFloat(), Resources.getSystem().displayMetrics)
                    .toInt()
                val bottomPadding =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bgStyle.bottom.toFloat(), Resources.getSystem().displayMetrics).toInt()
                setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
            }
            container?.setBackgroundColor(ColorParser.parse(bgStyle.color))
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).setMargins(0, 0, 0, 0)
        }
        when {
            // Sizes are computed before any bindImage call, because bindImage reads the fields
            // that updateImageSize writes.
            item.data.size in 2..4 -> {
                updateImageSize(item.data.size)
                container?.show()
                when (item.data.size) {
                    // Images 1 and 2 are never hidden here; only images 3 and 4 are toggled to
                    // match the count.
                    2 -> {
                        bindImage(oneImage, item.data[0] as FeedBannerData, 0, holder.adapterPosition, item.data.size, item.id)
                        bindImage(twoImage, item.data[1] as FeedBannerData, 1, holder.adapterPosition, item.data.size, item.id)
                        threeImage?.hide()
                        fourImage?.hide()
                    }
                    3 -> {
                        bindImage(oneImage, item.data[0] as FeedBannerData, 0, holder.adapterPosition, item.data.size, item.id)
                        bindImage(twoImage, item.data[1] as FeedBannerData, 1, holder.adapterPosition, item.data.size, item.id)
                        bindImage(threeImage, item.data[2] as FeedBannerData, 2, holder.adapterPosition, item.data.size, item.id)
                        threeImage?.show()
                        fourImage?.hide()
                    }
                    4 -> {
                        bindImage(oneImage, item.data[0] as FeedBannerData, 0, holder.adapterPosition, item.data.size, item.id)
                        bindImage(twoImage, item.data[1] as FeedBannerData, 1, holder.adapterPosition, item.data.size, item.id)
                        bindImage(threeImage, item.data[2] as FeedBannerData, 2, holder.adapterPosition, item.data.size, item.id)
                        bindImage(fourImage, item.data[3] as FeedBannerData, 3, holder.adapterPosition, item.data.size, item.id)
                        threeImage?.show()
                        fourImage?.show()
                    }
                }
            }
            else -> {
                // Fewer than two or more than four entries hide the whole row, and no clicks are
                // bound.
                container?.hide()
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KotlinViewHolder {
        return KotlinViewHolder(inflater.inflate(R.layout.matrix_store_v2_one_column_item, parent, false))
    }
}
