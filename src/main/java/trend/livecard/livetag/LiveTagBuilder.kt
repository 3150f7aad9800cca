/*
 * Builds the live tag item, which, unlike the live card, takes no streams in build: its fragment,
 * update and lifecycle come from LiveTagDependency, so the parent component must supply them. The
 * scope holds only the view and the controller and creates the LiveTagPresenter.
 */
package trend.livecard.livetag

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.foundation.framework.v2.XhsFragment
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.trend.entities.LiveTagCard
import com.lorvodex.matrix.v2.trend.itembinder.livecard.livetag.TrendLiveTagView
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import io.reactivex.Observable
import lorvodex.lifecycle.HolderEvent

class LiveTagBuilder(dependency: LiveTagDependency) : BaseBuilder2<TrendLiveTagView, LiveTagRouter, LiveTagBuilder.LiveTagDependency>(dependency) {

    interface LiveTagDependency {
        fun fragment(): XhsFragment
        fun lifecycle(): Observable<Pair<HolderEvent, Int>>
        fun update(): Observable<Triple<() -> Int, LiveTagCard, Any>>
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TrendLiveTagView {
        return inflater.inflate(R.layout.matrix_trend_live_tag_item_layout, parentViewGroup, false) as TrendLiveTagView
    }

    fun build(parentViewGroup: ViewGroup): LiveTagRouter {
        val view = createView(parentViewGroup)
        val controller = LiveTagController()
        // The package-qualified name picks the top-level LiveTagComponent of this package, not the
        // nested interface of the same name below, which declares no companion and so has no
        // builder.
        val component = trend.livecard.livetag.LiveTagComponent.builder()
            .dependency(dependency)
            .scope(LiveTagScope(view, controller))
            .build()
        return LiveTagRouter(view, controller, component)
    }

    class LiveTagScope(
        view: TrendLiveTagView,
        controller: LiveTagController
    ) :
        BasePresenter<TrendLiveTagView, LiveTagController>(view, controller) {


        fun presenter(): LiveTagPresenter {
            return LiveTagPresenter(view)
        }

    }

    interface LiveTagComponent : BaseComponent<LiveTagController>
}
