/*
 * Renders a tag list as a white, full-width strip holding a horizontal nested RecyclerView of
 * tags. onCreateViewHolder inflates the row and calls setupTagList once per holder, which installs
 * the layout manager and a MultiTypeAdapter that maps NoteTagBean items to SimpleTagBinder,
 * passing sourceType and mUserId along. Each bind then swaps the item's tags into that adapter and
 * shows the divider only when there are tags.
 */
package app.profile.drafts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lorvodex.matrix.R
import com.lorvodex.matrix.profile.entities.NoteTagBean
import com.lorvodex.redview.multiadapter.KotlinViewHolder
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import multiadapter.BaseItemBinder
import app.ui.matrix.profile.entities.NoteTagList
import app.utils.view.ViewUtils2
import app.theme.ColorUtils

class NoteTagListBinder(val sourceType: Int, val mUserId: String) : BaseItemBinder<NoteTagList, KotlinViewHolder>() {

    fun setupTagList(holder: KotlinViewHolder) {
        val layoutParams = holder.itemView.layoutParams
        // In a staggered grid, full span makes the strip cover every column instead of one, and
        // the bottom margin is zeroed.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            (layoutParams as StaggeredGridLayoutManager.LayoutParams).apply {
                isFullSpan = true
                bottomMargin = 0
            }
        }
        (holder.containerView.findViewById<LinearLayout>(R.id.matrix_item_tag_ll)).setBackgroundColor(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorWhite))
        holder.containerView.findViewById<RecyclerView>(R.id.rv).apply {
            this.setBackgroundColor(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorWhite))
            // With nested scrolling off, the horizontal list does not pass its scroll to the
            // scrolling parent.
            setNestedScrollingEnabled(false)
            layoutManager = LinearLayoutManager(holder.context, RecyclerView.HORIZONTAL, false)
            adapter = MultiTypeAdapter().also {
                it.register(NoteTagBean::class.java, SimpleTagBinder(sourceType, mUserId))
            }
        }
    }

    override fun onBindViewHolder(holder: KotlinViewHolder, item: NoteTagList) {
        (holder.containerView.findViewById<RecyclerView>(R.id.rv)).let {
            (it.adapter as MultiTypeAdapter).setItems(item.tags)
            it.adapter?.notifyDataSetChanged()
            // A reused holder may carry the previous item's divider state, so both branches set it
            // explicitly.
            if (item.tags.isEmpty()) {
                ViewUtils2.hide(holder.containerView.findViewById<View>(R.id.dividerUserProfile))
            } else {
                holder.containerView.findViewById<View>(R.id.dividerUserProfile).visibility = View.VISIBLE
            }
        }

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KotlinViewHolder {
        val view = inflater.inflate(R.layout.matrix_item_tag_list, parent, false)
        return KotlinViewHolder(view).also {
            setupTagList(it)
        }
    }

}
