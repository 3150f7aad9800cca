/*
 * Builds the debug info unit by inflating a TextView, creating a DebugInfoController and wiring
 * both into a Dagger component together with the host's Dependency. build returns a router holding
 * the same view, controller and component. The nested module gives Dagger the presenter bound to
 * that view.
 */
package debuginfo

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.feed.operate.VideoFeedRepository
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.matrix.R
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import dagger.Provides
import io.reactivex.Observable
import lorvodex.lifecycle.HolderEvent

class DebugViewBuilder(
    dependency: Dependency
) : BaseBuilder2<TextView, DebugInfoRouter, DebugViewBuilder.Dependency>(
    dependency
) {

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TextView {
        // attachToRoot is false, so the view is returned unattached. The cast throws
        // ClassCastException if the layout root is not a TextView.
        return inflater.inflate(R.layout.matrix_video_feed_debug_layout, parentViewGroup, false) as TextView
    }

    fun build(parentViewGroup: ViewGroup): DebugInfoRouter {
        val view = createView(parentViewGroup)
        val controller = DebugInfoController()
        // The component combines the outer dependency with a module that holds this view and
        // controller, so injection uses the same instances that the router receives.
        val component = DebugInfoComponent.builder()
            .dependency(dependency)
            .scope(DebugViewModule(view, controller))
            .build()
        return DebugInfoRouter(view, controller, component)
    }

    /**
     * Lists the objects the host must supply for Dagger to inject into this unit.
     */
    interface Dependency {

        fun adapter(): MultiTypeAdapter

        fun activity2(): XhsActivity

        fun repository(): VideoFeedRepository

        fun adsSubject(): Observable<Pair<HolderEvent, Int>>

        fun adFeedStream(): Observable<Triple<() -> Int, NoteFeed, Any?>>
    }

    @dagger.Component(
        modules = [
            DebugViewModule::class
        ],
        dependencies = [
            Dependency::class
        ]
    )
    interface Component : BaseComponent<DebugInfoController>

    class DebugViewModule(view: TextView, controller: DebugInfoController) : BasePresenter<TextView, DebugInfoController>(view, controller) {

        /**
         * No scope annotation is present, so Dagger calls this method for each request and creates
         * a new presenter on the module's view each time.
         */
        @Provides
        fun presenter(): DebugInfoPresenter {
            return DebugInfoPresenter(view)
        }

    }

}
