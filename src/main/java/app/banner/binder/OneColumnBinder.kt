/*
 * Binds a store banner item as one full-width image row in a RecyclerView. onCreateViewHolder
 * inflates the row, and onBindViewHolder does the rest. It sizes the image from the first data
 * entry's aspect ratio and applies the item's style insets, either as outer margins or as padding
 * over a background color. It then loads the image with Fresco and turns image clicks into
 * StoreBannersTrack events through OneColumnTrackMapper. All bound rows publish those events to
 * the single trackSubject.
 */
package app.banner.binder

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.lorvodex.matrix.R
import com.lorvodex.redview.multiadapter.KotlinViewHolder
import app.feed.banner.StoreBannerItem
import app.modules.core.parse.ColorParser
import app.matrix.config.FeatureSwitch
import app.utils.display.DensityUtils
import app.utils.rx.ViewClicks
import app.utils.view.ViewUtils2
import multiadapter.BaseItemBinder
import matrix.index.store.model.StoreBannersTrack
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject

class OneColumnBinder : BaseItemBinder<StoreBannerItem, KotlinViewHolder>() {
    /**
     * Every bound row's click stream subscribes to this one subject, so a single listener receives
     * track events from all rows of this binder.
     */
    val trackSubject = PublishSubject.create<StoreBannersTrack>()

    override fun onBindViewHolder(holder: KotlinViewHolder, item: StoreBannerItem) {
        // The row spans all columns only when the switch is on and the parent uses a staggered
        // grid; with any other layout params the safe cast yields null and nothing changes.
        if (FeatureSwitch.isFullSpanEnabled()) {
            (holder.containerView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        }

        val draweeView = holder.containerView.findViewById<SimpleDraweeView>(R.id.oneColumnDraweeView)!!
        // Null or empty data hides only the image view, not the row, and no click subscription is
        // made.
        if (item.data.isNullOrEmpty()) {
            ViewUtils2.hide(draweeView)
        } else {
            ViewUtils2.show(draweeView)
            // Fall back to a 355x100 ratio when the image size is unknown
            val width = if (item.data[0].width == 0) 355 else item.data[0].width
            val height = if (item.data[0].height == 0) 100 else item.data[0].height
            val bigSaleStyle = item.bigSaleStyle
            // With an empty color, the style insets become the row's outer margins with a
            // transparent image; otherwise they become padding inside the image over the parsed
            // color, and the margins are cleared.
            if (bigSaleStyle.color.isEmpty()) {
                val params = draweeView.layoutParams
                // Example: a 1080 px screen with left and right of 10 dp at density 3 leaves 1080
                // - 30 - 30 = 1020 px; a 750x300 image gives 1020*300/750 = 408, plus 1 = 409 px,
                // with the 1 added after integer division.
                params.height = (DensityUtils.getScreenWidth() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bigSaleStyle.left, Resources.getSystem().displayMetrics).toInt() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bigSaleStyle.right, Resources.getSystem().displayMetrics).toInt()) * height / width + 1
                draweeView.setBackgroundColor(0)
                draweeView.setPadding(0, 0, 0, 0)
                val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
                layoutParams.setMargins(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bigSaleStyle.left, Resources.getSystem().displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bigSaleStyle.top, Resources.getSystem().displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bigSaleStyle.right, Resources.getSystem().displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bigSaleStyle.bottom, Resources.getSystem().displayMetrics).toInt())
            } else {
                val params = draweeView.layoutParams
                // Here the height also includes the top and bottom padding, because padding
                // shrinks the drawn area; the same numbers with top and bottom of 5 dp (15 px
                // each) give 408 + 30 = 438 px.
                params.height = (DensityUtils.getScreenWidth() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bigSaleStyle.left, Resources.getSystem().displayMetrics).toInt() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bigSaleStyle.right, Resources.getSystem().displayMetrics).toInt()) * height / width + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bigSaleStyle.top, Resources.getSystem().displayMetrics).toInt() + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bigSaleStyle.bottom, Resources.getSystem().displayMetrics).toInt()
                draweeView.setPadding(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bigSaleStyle.left, Resources.getSystem().displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bigSaleStyle.top, Resources.getSystem().displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bigSaleStyle.right, Resources.getSystem().displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bigSaleStyle.bottom, Resources.getSystem().displayMetrics).toInt())
                draweeView.setBackgroundColor(ColorParser.parseColor(bigSaleStyle.color))
                val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
                // Margins are reset because a recycled holder may still carry margins set by the
                // empty-color branch.
                layoutParams.setMargins(0, 0, 0, 0)
            }
            draweeView.controller = Fresco.newDraweeControllerBuilder().run {
                setAutoPlayAnimations(true)
                // Passing the old controller lets Fresco reuse it when a recycled view is rebound.
                setOldController(draweeView.controller)
                setUri(item.data[0].image)
                build()
            }

            // Each click emits Unit, which the mapper turns into a track event that is pushed into
            // trackSubject.
            ViewClicks.clicks(draweeView).map(OneColumnTrackMapper(item, holder)).subscribe(trackSubject)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KotlinViewHolder {
        val view = inflater.inflate(R.layout.matrix_one_column_item_binder, parent, false)
        return KotlinViewHolder(view)
    }

    /**
     * The item and holder are captured at bind time, but adapterPosition is read when the click
     * happens, so the event carries the holder's position at that moment, which is
     * RecyclerView.NO_POSITION (-1) if it is no longer bound.
     */
    class OneColumnTrackMapper(private val item : StoreBannerItem, private val holder: KotlinViewHolder) : Function<Unit, StoreBannersTrack> {
        override fun apply(t: Unit): StoreBannersTrack {
            return StoreBannersTrack(item.data[0].link, item.id, holder.adapterPosition, modelType = item.bannerLayout.modelType)
        }
    }
}
