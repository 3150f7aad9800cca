/*
 * Builds the outer feed item that holds the horizontal compilation strip. On holder creation it
 * configures the inner RecyclerView with a MultiTypeAdapter for compilation items and publishes
 * the view. On bind it swaps in the item's list. CompilationImpressionTracker subscribes to
 * recyclerViewSubject, and the view is emitted only after setupRecyclerView has installed the
 * adapter that the tracker's cast relies on.
 */
package app.profile.compilation

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.lorvodex.advert.widget.NestedScrollableHost
import com.lorvodex.matrix.R
import com.lorvodex.redview.widgets.recyclerview.divider.RVLinearDivider
import com.lorvodex.matrix.notedetail.r10.utils.R10RVUtils
import app.base.matrix.profile.entities.CompilationItem as CompilationBean
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.atme.itembinder.AtMeTopicRecycleView
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import com.lorvodex.redview.multiadapter.arch.itembinder.CVH
import feed.notecard.base.ItemComponentBinder
import app.note.filter.model.CompilationInfoList
import io.reactivex.subjects.PublishSubject

class CompilationListBinder: ItemComponentBinder<CompilationInfoList>(null) {

    /**
     * PublishSubject does not replay, so holders created before the tracker subscribes are never
     * seen by it.
     */
    val recyclerViewSubject = PublishSubject.create<RecyclerView>()

    override fun getLayoutResId(): Int {
        return R.layout.matrix_compilation_list_layout
    }


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CVH {
        val cvh = super.onCreateViewHolder(inflater, parent)
        cvh.itemView.findViewById<NestedScrollableHost>(R.id.compilationScrollableHost).apply {
            // Configures the host for a parent pager that scrolls horizontally.
            setParentScrollOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        }
        (cvh.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        setupRecyclerView(cvh.itemView.findViewById<AtMeTopicRecycleView>(R.id.compilationRv))
        recyclerViewSubject.onNext(cvh.itemView.findViewById<AtMeTopicRecycleView>(R.id.compilationRv))
        return cvh
    }

    fun setupRecyclerView(recyclerView: RecyclerView) {
        R10RVUtils.setup(recyclerView, 0)
        // Turning nested scrolling off stops the inner strip from passing scroll events to the
        // outer list.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.findViewById<AtMeTopicRecycleView>(R.id.compilationRv).setHasFixedSize(true)
        val divider = RVLinearDivider.Builder()
        divider.setOffset(0)
        // Drawing both the first and last divider adds spacing at both ends of the strip as well
        // as between items.
        divider.setDrawFirst(true)
        divider.setDrawLast(true)
        // 10dp becomes 20 px at density 2.0, for example.
        divider.setDividerSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt())
        recyclerView.addItemDecoration(divider.build())
        val adapter = MultiTypeAdapter()
        // Each holder gets its own adapter with a fresh CompilationItemBinder.
        adapter.register(CompilationBean::class.java, CompilationItemBinder())
        recyclerView.adapter = adapter
    }


    override fun onBindViewHolder(holder: CVH, item: CompilationInfoList, payloads: List<Any>) {
        super.onBindViewHolder(holder, item, payloads)
        val rv = holder.itemView.findViewById<AtMeTopicRecycleView>(R.id.compilationRv) as RecyclerView
        val adapter = rv.adapter as MultiTypeAdapter
        // The item's list replaces the adapter's items entirely, and every row is rebound.
        // Payloads reach only the super call.
        adapter.items = item.list
        adapter.notifyDataSetChanged()
    }

}
