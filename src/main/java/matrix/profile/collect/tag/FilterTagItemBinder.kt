/*
 * Binds a FilterTagBarBean row as a horizontal RecyclerView of tags inside a NestedScrollableHost,
 * spanning the full width in a staggered grid. Creating the view holder sets up the inner list
 * once: layout manager, background colors and a MultiTypeAdapter that renders TagItem entries
 * through FilterTagAdapter with the shared listener. A full bind replaces the inner items and
 * scrolls to the first selected tag. A payload bind forwards SelectableTag payloads to the inner
 * adapter, so only those tags redraw.
 */
package matrix.profile.collect.tag

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.theme.ColorUtils
import app.utils.view.ViewUtils2
import com.lorvodex.advert.widget.NestedScrollableHost
import com.lorvodex.matrix.R
import com.lorvodex.redview.multiadapter.KotlinViewHolder
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import com.lorvodex.xhstheme.R as ThemeR
import com.lorvodex.filter.callback.FilterItemCallback
import matrix.userfilter.model.FilterTagBarBean
import matrix.userfilter.model.SelectableTag
import multiadapter.BaseItemBinder

class FilterTagItemBinder(private val listener: FilterItemCallback) : BaseItemBinder<FilterTagBarBean, KotlinViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KotlinViewHolder {
        val factory = inflater.inflate(R.layout.matrix_item_tag_list, parent, false)
        val holder = KotlinViewHolder(factory)
        initViews(holder)
        return holder
    }

    private fun initViews(holder: KotlinViewHolder) {
        val hosts = holder.containerView.findViewById<NestedScrollableHost>(R.id.nestedScrollHostLayout)
        hosts.setParentScrollOrientation(0)
        // The params can be null. Full span is set only when the params are already
        // StaggeredGridLayoutManager params; other layouts are left alone.
        holder.itemView.layoutParams?.apply {
            if (this is StaggeredGridLayoutManager.LayoutParams) {
                isFullSpan = true
            }
        }
        holder.containerView.findViewById<LinearLayout>(R.id.matrix_item_tag_ll).setBackgroundColor(ColorUtils.getColor(ThemeR.color.xhsTheme_colorWhite))
        val rv = holder.containerView.findViewById<RecyclerView>(R.id.rv)
        rv.setBackgroundColor(ColorUtils.getColor(ThemeR.color.xhsTheme_colorWhite))
        // Turned off so the inner horizontal list does not take part in the outer list's nested
        // scrolling.
        rv.isNestedScrollingEnabled = false
        rv.layoutManager = LinearLayoutManager(holder.getContext(), LinearLayout.HORIZONTAL, false)

        // Each holder gets its own inner adapter, and the bind methods later read it back through
        // rv.adapter.
        val adapter = MultiTypeAdapter()
        adapter.register(FilterTagBarBean.TagItem::class.java, FilterTagAdapter(listener))
        rv.adapter = adapter
    }

    override fun onBindViewHolder(holder: KotlinViewHolder, item: FilterTagBarBean, payloads: List<Any>) {
        // With no payloads, the full bind runs.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item)
            return
        }
        // Only the first payload is read, and only if it is a List. Each SelectableTag in it
        // refreshes its tag.position in the inner list and passes the tag as the payload. Other
        // elements are skipped.
        val data = payloads[0] as? List<*>
        data?.forEach { itPayload ->
            val tag = itPayload as? SelectableTag
            if (tag != null) {
                val rv = holder.containerView.findViewById<RecyclerView>(R.id.rv)
                val adapter = rv.adapter
                adapter?.notifyItemChanged(tag.position, itPayload)
            }
        }
    }

    override fun onBindViewHolder(holder: KotlinViewHolder, item: FilterTagBarBean) {
        val rv = holder.containerView.findViewById<RecyclerView>(R.id.rv)
        val adapter = rv.adapter
        (adapter as MultiTypeAdapter).setItems(item.filterTagList)
        rv.adapter?.notifyDataSetChanged()
        // indexOfFirst returns -1 when no tag is selected, and then no scroll happens. For
        // example, with tags [A, B selected, C] the list scrolls to position 1.
        val selectedIndex = item.filterTagList.indexOfFirst { it.isSelected }
        // 滚动到某个指定的位置，没有居中
        if (selectedIndex != -1) {
            rv.scrollToPosition(selectedIndex)
        }
        // The divider is shown only when there is at least one tag.
        if(item.filterTagList.isEmpty()){
            ViewUtils2.hide(holder.containerView.findViewById(R.id.dividerUserProfile))
        } else {
            ViewUtils2.show(holder.containerView.findViewById(R.id.dividerUserProfile))
        }
    }
}
