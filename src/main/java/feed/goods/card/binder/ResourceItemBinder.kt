/*
 * Shows a ResourceItem as one picture: onCreateViewHolder inflates the card, and onBindViewHolder
 * sizes the picture to the item's width and height, loads its link and maps each tap on the card
 * to the item. Taps from every bound card feed the one subject that getClickSubject returns.
 */
package feed.goods.card.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.utils.view.clicks
import com.facebook.drawee.view.SimpleDraweeView
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.store.entities.feeds.ResourceItem
import com.lorvodex.redview.multiadapter.KotlinViewHolder
import io.reactivex.subjects.PublishSubject
import multiadapter.BaseItemBinder

/** A resource (promotion) card in a store category feed: its picture at its ratio; a tap reports the item. */
class ResourceItemBinder : BaseItemBinder<ResourceItem, KotlinViewHolder>() {

    private val clickSubject = PublishSubject.create<ResourceItem>()

    fun getClickSubject(): PublishSubject<ResourceItem> = clickSubject

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KotlinViewHolder =
        KotlinViewHolder(inflater.inflate(R.layout.matrix_store_resource_item_binder, parent, false))

    override fun onBindViewHolder(holder: KotlinViewHolder, item: ResourceItem) {
        val image = holder.itemView.findViewById<SimpleDraweeView>(R.id.resourceImage)!!
        if (item.image.width > 0 && item.image.height > 0) {
            // toFloat keeps the division from truncating, so 750 by 1000 gives 0.75, not 0. The
            // check above keeps a zero height out of the divisor.
            image.aspectRatio = item.image.width.toFloat() / item.image.height
        }
        image.setImageURI(item.image.link)
        holder.itemView.clicks().map { item }.subscribe(clickSubject)
    }
}
