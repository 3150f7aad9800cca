/*
 * Connects the compilation strip's inner RecyclerView to impression tracking. When the list binder
 * emits its RecyclerView, an ImpressionHelper is attached to it. Each compilation that passes the
 * visibility filter after the configured delay is reported on trackSubject as its position plus
 * the adapter's full item list.
 */
package app.profile.compilation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.uber.autodispose.AutoDispose
import app.base.matrix.profile.entities.CompilationItem as CompilationBean
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import app.impression.ImpressionHelper
import app.core.utils.rx.subscribeSafely
import feed.notecard.base.BinderOnlyComponent
import io.reactivex.subjects.BehaviorSubject

class CompilationImpressionTracker(compilationListBinder: CompilationListBinder) : BinderOnlyComponent<CompilationListBinder>(compilationListBinder) {

    /**
     * BehaviorSubject replays the latest TrackData, so a subscriber that attaches late still
     * receives the most recent impression.
     */
    val trackSubject = BehaviorSubject.create<TrackData>()
    /**
     * Reading this before startImpressionTracking has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var impressionHelper: ImpressionHelper<String>

    fun observeRecyclerView() {
        // The subscription is scoped to this component through AutoDispose. Each emitted
        // RecyclerView builds a new helper and replaces this reference. The cast relies on
        // CompilationListBinder.setupRecyclerView having installed a MultiTypeAdapter.
        binder.recyclerViewSubject.`as`(AutoDispose.autoDisposable(this)).subscribeSafely {
            val adapter = it.adapter as MultiTypeAdapter
            startImpressionTracking(adapter, it)
        }
    }

    // Reports every compilation that becomes at least half visible
    fun startImpressionTracking(adapter: MultiTypeAdapter, recyclerView: RecyclerView) {
        impressionHelper = ImpressionHelper<String>(recyclerView).apply {
            // Positions past the end of items and non-compilation items all map to the same
            // "invalid_item" id.
            setIdProvider { position: Int, _: View ->
                val obj: Any? = adapter.items.getOrNull(position)
                if (obj is CompilationBean) obj.id else "invalid_item"
            }
            setDelay(500)
            setVisibilityFilter(ImpressionVisibilityFilter)
            // The whole items list is cast unchecked, and position indexes into it.
            setOnImpression { position: Int, _: View ->
                trackSubject.onNext(TrackData(position, adapter.items as List<CompilationBean>))
            }
            start()
        }
    }

    data class TrackData(val position: Int, val data: List<CompilationBean>)

}
