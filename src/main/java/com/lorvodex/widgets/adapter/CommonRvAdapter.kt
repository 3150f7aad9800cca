package com.lorvodex.widgets.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.widgets.adapter.ItemClickListener
import app.modules.widgets.adapter.BaseItemHolder

/**
 * A list adapter whose rows are item holders: a subclass tells each item's type and makes the holder for a type.
 * A holder that is a view is itself the row (it fills itself from its layout) and is handed to initViews as such;
 * any other gets its layout inflated and handed to initViews.
 * The adapter shows the list it was given (an ArrayList is kept, so changes to it show after a notify), and calls
 * onLastItemVisible when the last row is bound. A click on a row goes to the item click listener, when one is set.
 */
abstract class CommonRvAdapter<T>(data: List<T>?) : RecyclerView.Adapter<CommonRvAdapter.RowHolder>() {
    @Suppress("UNCHECKED_CAST")
    val data: MutableList<T> = data as? ArrayList<T> ?: ArrayList(data.orEmpty())

    abstract fun getItemType(item: T): Int

    abstract fun createItem(type: Int): BaseItemHolder<*>

    open fun onLastItemVisible() {
    }

    var onItemClickListener: ItemClickListener? = null

    /** Shows [items] in place of the list. */
    fun setData(items: List<T>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    /** Empties the list. */
    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    /** Adds items at the end of the list. */
    fun addAll(items: Collection<T>) {
        val from = data.size
        data.addAll(items)
        notifyItemRangeInserted(from, items.size)
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int = getItemType(data[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val item = createItem(viewType)
        val view = if (item is View) {
            item.also { item.initViews(it) }
        } else {
            LayoutInflater.from(parent.context).inflate(item.layoutResId, parent, false).also { item.initViews(it) }
        }
        return RowHolder(view, item)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        (holder.item as BaseItemHolder<T>).bindData(data[position], position)
        onItemClickListener?.let { listener ->
            holder.itemView.setOnClickListener { view ->
                val at = holder.adapterPosition
                if (at != RecyclerView.NO_POSITION) listener.onItemClick(view, data[at], at)
            }
        }
        if (position == data.size - 1) onLastItemVisible()
    }

    /** A row's view and the item holder that fills it. */
    class RowHolder(view: View, val item: BaseItemHolder<*>) : RecyclerView.ViewHolder(view)
}
