package feed.goods.card.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.core.utils.view.clicks
import com.facebook.drawee.view.SimpleDraweeView
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.store.entities.feeds.RecommendCard
import com.lorvodex.redview.multiadapter.KotlinViewHolder
import io.reactivex.subjects.PublishSubject
import multiadapter.BaseItemBinder

/**
 * A "recommended for you" card in a store category feed: its title, its reason and its goods'
 * pictures; a tap reports the card with its place in the list.
 */
class RecommendCardBinder : BaseItemBinder<RecommendCard, KotlinViewHolder>() {

    /** A tapped card and its position in the feed. */
    data class CardsItem(val card: RecommendCard, val position: Int)

    private val clickSubject = PublishSubject.create<CardsItem>()

    fun getClickSubject(): PublishSubject<CardsItem> = clickSubject

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KotlinViewHolder =
        KotlinViewHolder(inflater.inflate(R.layout.matrix_store_recommend_card_item_binder, parent, false))

    override fun onBindViewHolder(holder: KotlinViewHolder, item: RecommendCard) {
        holder.itemView.findViewById<TextView>(R.id.recommendCardTitle)!!.text = item.title
        holder.itemView.findViewById<TextView>(R.id.recommendCardReason)!!.text = item.recommendReason
        val images = holder.itemView.findViewById<LinearLayout>(R.id.recommendCardImages)!!
        images.removeAllViews()
        item.items.forEach { goods ->
            val image = SimpleDraweeView(holder.itemView.context)
            image.setImageURI(goods.image)
            images.addView(image, LinearLayout.LayoutParams(0, holder.itemView.resources.getDimensionPixelSize(R.dimen.matrix_store_recommend_card_image), 1f))
        }
        holder.itemView.clicks().map { CardsItem(item, holder.adapterPosition) }.subscribe(clickSubject)
    }
}
