/*
 * Assembles a trend banner unit. buildBanner gets a view from the base builder and creates a fresh
 * TrendBannerController. It then builds a component from this builder's dependency and a
 * TrendBannerModule, which carries the view, the controller and the update and lifecycle streams.
 * All three are wrapped in a TrendBannerLinker. The dependency only has to supply an activity.
 */
package trend.banner.builder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.trend.banner.TrendBannerView
import com.lorvodex.matrix.v2.trend.entities.TrendBanners
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import io.reactivex.Observable
import lorvodex.lifecycle.HolderEvent

class TrendBannerViewBuilder(dependency: TrendBannerDependency) :  BaseBuilder2<TrendBannerView, TrendBannerLinker, TrendBannerViewBuilder.TrendBannerDependency>(dependency) {

    /**
     * Each call creates its own controller and component, so two banners built here never share
     * them.
     */
    fun buildBanner(parentViewGroup: ViewGroup,
        updateObservable: Observable<Triple<()->Int,TrendBanners, Any>>,
        lifecycleObservable: Observable<Pair<HolderEvent,Int>>) : TrendBannerLinker{

        val view = createView(parentViewGroup)
        val controller = TrendBannerController()
        // The module receives the same view and controller that go into the linker, along with
        // both observables.
        val component = TrendBannerComponentImpl.builder()
                .dependency(dependency)
                .parent(TrendBannerModule(view,controller,updateObservable,lifecycleObservable))
                .build()
        return TrendBannerLinker(view, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TrendBannerView {
        // With attachToRoot set to false, the parent only supplies layout params. The cast throws
        // if the layout's root is not a TrendBannerView.
        return inflater.inflate(R.layout.matrix_trend_top_banner_layout, parentViewGroup, false) as TrendBannerView
    }

    interface TrendBannerDependency {
        fun activity() :XhsActivity
    }

    /**
     * Exposes both observables as public properties for the component's consumers.
     */
    class TrendBannerModule(view: TrendBannerView, controller: TrendBannerController,
                            val updateObservable: Observable<Triple<()->Int,TrendBanners, Any>>,
                            val lifecycleObservable: Observable<Pair<HolderEvent,Int>>) : BasePresenter<TrendBannerView, TrendBannerController>(view, controller){
        /**
         * Returns a new presenter on every call, bound to the module's view.
         */
        fun presenter(): TrendBannerPresenter {
            return TrendBannerPresenter(view)
        }

    }

    interface TrendBannerComponent : BaseComponent<TrendBannerController>{
    }
}
