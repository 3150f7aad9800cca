/*
 * Binds a banner block as a nested horizontal RecyclerView. Each holder gets its own
 * MultiTypeAdapter using the one inner binder, and each bind sizes the entries and replaces that
 * adapter's items. Because the inner binder is shared, one click subject serves every row this
 * binder creates.
 */
package com.lorvodex.matrix.v2.store.itembinder

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.binder.MultiColumnInnerBinder
import app.feed.banner.FeedBannerData
import app.feed.banner.StoreBannerItem
import app.utils.display.DensityUtils
import com.lorvodex.matrix.R
import com.lorvodex.redview.multiadapter.KotlinViewHolder
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import io.reactivex.subjects.PublishSubject
import matrix.index.store.model.StoreBannersTrack
import multiadapter.BaseItemBinder

/**
 * The store's "one-column-multi" banner block: its entries side by side in one scrolling row, each
 * bound by [MultiColumnInnerBinder]; a tapped entry is reported on [getClickObservable].
 */
class MultiColumnItemBinderV2 : BaseItemBinder<StoreBannerItem, KotlinViewHolder>() {

    private val innerBinder = MultiColumnInnerBinder()

    /**
     * 10dp converted with the system display metrics, e.g. 30 px at density 3.
     */
    private val itemGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()

    fun getClickObservable(): PublishSubject<StoreBannersTrack> = innerBinder.clickSubject

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KotlinViewHolder {
        val holder = KotlinViewHolder(inflater.inflate(R.layout.matrix_store_multi_column_item_binder, parent, false))
        val list = holder.itemView.findViewById<RecyclerView>(R.id.multiColumnRecyclerView)!!
        list.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = MultiTypeAdapter().apply { register(FeedBannerData::class.java, innerBinder) }
        return holder
    }

    override fun onBindViewHolder(holder: KotlinViewHolder, item: StoreBannerItem) {
        // The entries share the screen's width; each image leaves an item gap beside the next entry.
        item.data.forEach {
            // Integer division: with a screen width of 1080 and 3 entries, each gets 360 and its
            // image 330 at a 30 px gap; an empty data list skips the loop, so the division never
            // runs with size 0.
            it.itemWidth = DensityUtils.screenWidth() / item.data.size
            it.imageWidth = it.itemWidth - itemGap
        }
        val adapter = holder.itemView.findViewById<RecyclerView>(R.id.multiColumnRecyclerView)!!.adapter as MultiTypeAdapter
        adapter.setItems(item.data)
        // The whole list is redrawn, since its items are replaced on every bind.
        adapter.notifyDataSetChanged()
    }
}
