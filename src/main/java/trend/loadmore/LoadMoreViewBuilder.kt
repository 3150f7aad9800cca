/*
 * Builds the load-more row of the trend list: build inflates the row, creates a LoadMoreController
 * and a component from the dependency and a LoadMoreScope, and returns a LoadMoreRouter over all
 * three. LoadMoreDependency declares nothing, so everything the row needs arrives through build.
 * The scope creates the LoadMorePresenter and passes the MatrixLoadMoreItemBean update stream and
 * the lifecycle stream back unchanged.
 */
package trend.loadmore

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.matrix.R
import com.lorvodex.matrix.explorefeed.refactor.loadmore.MatrixLoadMoreItemBean
import com.lorvodex.matrix.v2.trend.itembinder.loadmore.TrendLoadMoreView
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import io.reactivex.Observable
import lorvodex.lifecycle.HolderEvent

class LoadMoreViewBuilder(dependency: LoadMoreDependency) : BaseBuilder2<TrendLoadMoreView, LoadMoreRouter, LoadMoreViewBuilder.LoadMoreDependency>(dependency) {

    interface LoadMoreDependency {
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TrendLoadMoreView {
        return inflater.inflate(R.layout.matrix_trend_load_more_item_layout, parentViewGroup, false) as TrendLoadMoreView
    }

    fun build(
        parentViewGroup: ViewGroup,
        updateObservable: Observable<Triple<() -> Int, MatrixLoadMoreItemBean, Any>>,
        lifecycleObservable: Observable<Pair<HolderEvent, Int>>
    ): LoadMoreRouter {
        val view = createView(parentViewGroup)
        val controller = LoadMoreController()
        // The package-qualified name resolves to the top-level LoadMoreComponent in trend.loadmore
        // rather than the nested interface declared at the end of this class.
        val component = trend.loadmore.LoadMoreComponent.builder()
            .dependency(dependency)
            .scope(LoadMoreScope(view, controller, updateObservable, lifecycleObservable))
            .build()
        return LoadMoreRouter(view, controller, component)
    }

    /**
     * Unlike the card scopes, this one creates no publish subjects.
     */
    class LoadMoreScope(
        view: TrendLoadMoreView,
        controller: LoadMoreController,
        val updateObservable: Observable<Triple<() -> Int, MatrixLoadMoreItemBean, Any>>,
        val lifecycleObservable: Observable<Pair<HolderEvent, Int>>
    ) :
        BasePresenter<TrendLoadMoreView, LoadMoreController>(view, controller) {


        fun presenter(): LoadMorePresenter {
            return LoadMorePresenter(view)
        }

        fun update(): Observable<Triple<() -> Int, MatrixLoadMoreItemBean, Any>> {
            return updateObservable
        }

        fun lifecycle(): Observable<Pair<HolderEvent, Int>> {
            return lifecycleObservable
        }

    }

    interface LoadMoreComponent : BaseComponent<LoadMoreController>
}
