/*
 * Keeps its own list, empty at first and filled by addItem and addAll. A PageTitleModel entry
 * becomes a title row spanning every column, and any other entry becomes a TagView. Binding a tag
 * sets a click listener that flips its selected flag, redraws the row and hands the tag with its
 * position to the presenter.
 */
package com.lorvodex.login.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.account.action.ActionWithMessage
import app.account.model.RecommendTagItem
import app.core.base.model.PageTitleModel
import app.login.interest.SelectInterestPresenter
import com.lorvodex.login.customview.RegisterSimpleTitleView
import lib.common.login.tag.TagView

/**
 * The rows of the interest picker: a title row (the half window puts its title in the list, across all columns)
 * and one tag each. A tap flips the tag and tells [presenter], which counts the picks.
 */
class SelectInterestTagsAdapter(
    private val context: Context,
    private val presenter: SelectInterestPresenter,
    private val isFull: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val data = ArrayList<Any>()

    fun getData(): List<Any> = data

    /**
     * Filters in list order, so title rows are skipped and picks come back in the order the tags
     * were added, not the order they were tapped.
     */
    fun getSelectedTags(): List<RecommendTagItem> = data.filterIsInstance<RecommendTagItem>().filter { it.selected }

    fun addItem(item: Any) {
        data.add(item)
        notifyItemInserted(data.size - 1)
    }

    fun addAll(items: List<Any>) {
        val start = data.size
        data.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    /**
     * Decided by class alone: an entry that is neither a title nor a tag gets a TagView that
     * onBindViewHolder leaves unbound.
     */
    override fun getItemViewType(position: Int): Int = if (data[position] is PageTitleModel) TITLE else TAG

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == TITLE) RegisterSimpleTitleView(context) else TagView(context)
        view.layoutParams = StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT).apply { isFullSpan = viewType == TITLE }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        val view = holder.itemView
        if (item is PageTitleModel && view is RegisterSimpleTitleView) {
            view.setTitle(item)
        } else if (item is RecommendTagItem && view is TagView) {
            view.bind(item)
            view.setOnClickListener {
                item.selected = !item.selected
                // The flag is flipped first, so the presenter receives the tag already in its new
                // state. The position is read at tap time because rows inserted above after
                // binding would shift it.
                notifyItemChanged(holder.adapterPosition)
                presenter.dispatchAction(ActionWithMessage(item, holder.adapterPosition))
            }
        }
    }

    private companion object {
        const val TITLE = 0
        const val TAG = 1
    }
}
