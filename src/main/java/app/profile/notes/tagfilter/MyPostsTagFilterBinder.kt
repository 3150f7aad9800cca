/*
 * Shows a PostsFilterTagList as a nested RecyclerView whose MultiTypeAdapter draws each
 * NoteTagBean through TagItemViewBinder. The nested list is set up once per view holder in
 * onCreateViewHolder and refilled on every bind. Tag clicks reach callers through one
 * BehaviorSubject, shared by all holders and exposed by tagEvent().
 */
package app.profile.notes.tagfilter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.note.filter.model.PostsFilterTagList
import com.lorvodex.matrix.R
import com.lorvodex.matrix.notedetail.r10.utils.R10RVUtils
import com.lorvodex.matrix.profile.entities.NoteTagBean
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import com.lorvodex.redview.multiadapter.arch.itembinder.CVH
import feed.notecard.base.ItemComponentBinder
import io.reactivex.subjects.BehaviorSubject

/**
 * 标签筛选项选择器
 */
class MyPostsTagFilterBinder : ItemComponentBinder<PostsFilterTagList>(null) {

    /**
     * A BehaviorSubject replays the last click to each new subscriber. This one instance is passed
     * to every TagItemViewBinder this binder creates.
     */
    private val tagEventSubject: BehaviorSubject<TagItemViewBinder.FilterTagClickInfo> =
        BehaviorSubject.create<TagItemViewBinder.FilterTagClickInfo>()

    fun tagEvent(): BehaviorSubject<TagItemViewBinder.FilterTagClickInfo> {
        return tagEventSubject
    }

    override fun getLayoutResId(): Int {
        return R.layout.matrix_layout_my_posts_filter_tag
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CVH {
        val holder = super.onCreateViewHolder(inflater, parent)
        // Assumes the inflated layout's root view is a RecyclerView; any other root throws
        // ClassCastException.
        setupRecyclerView(holder.itemView as RecyclerView)
        return holder
    }

    fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.apply {
            isNestedScrollingEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            R10RVUtils.configure(recyclerView, 0)
            val adapter = MultiTypeAdapter()
            adapter.register(NoteTagBean::class.java, TagItemViewBinder(tagEventSubject))
            this.adapter = adapter
            (layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.let {
                it.isFullSpan = true
            }
        }
    }

    override fun onBindViewHolder(holder: CVH, item: PostsFilterTagList, payloads: List<Any>) {
        super.onBindViewHolder(holder, item, payloads)
        ((holder.itemView as RecyclerView).adapter as MultiTypeAdapter).run {
            // Replaces all tags and redraws every row on each bind, payloads included, without
            // diffing.
            setItems(item.tagList)
            notifyDataSetChanged()
        }
    }
}
