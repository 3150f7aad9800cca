/*
 * Builds the recommend-reason part of a recommended-user card: build inflates a
 * RecommendReasonView, creates a RecommendController and joins them with the parent dependency and
 * RecommendReasonModule through DaggerRecommendComponent. It returns a RecommendLinker that holds
 * the view, controller and component. The module contributes only a RecommendPresenter around the
 * view, so the single RecommendReason subject is the piece's only outside input.
 */
package app.trend.usercard.user.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.trend.itembinder.usercard.user.recommend.RecommendReasonView
import dagger.Component
import dagger.Module
import dagger.Provides
import io.reactivex.subjects.PublishSubject
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import trend.banner.event.RecommendReason

class RecommendReasonBuilder(dependency: RecommendReasonDependency) :
    BaseBuilder2<RecommendReasonView, RecommendLinker, RecommendReasonBuilder.RecommendReasonDependency>(
        dependency
    ) {

    /**
     * Each call creates a new view, controller and component, and the builder keeps no reference
     * to any of them, so calling it twice gives two independent pieces.
     */
    fun build(parentViewGroup: ViewGroup): RecommendLinker {
        val view = createView(parentViewGroup)
        val controller = RecommendController()
        val component = DaggerRecommendComponent.builder()
            .dependency(dependency)
            .module(RecommendReasonModule(view, controller))
            .build()
        return RecommendLinker(view, controller, component)
    }

    /**
     * attachToRoot is false, so the view is not added to parentViewGroup here. The cast fails with
     * ClassCastException if the layout root is not a RecommendReasonView.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): RecommendReasonView {
        return inflater.inflate(
            R.layout.matrix_trend_recommend_user_recommend_reason_item_layout,
            parentViewGroup,
            false
        ) as RecommendReasonView
    }

    @Component(dependencies = [RecommendReasonDependency::class], modules = [RecommendReasonModule::class])
    interface RecommendReasonComponent : BaseComponent<RecommendController>

    @Module
    class RecommendReasonModule(view: RecommendReasonView, controller: RecommendController) :
        BasePresenter<RecommendReasonView, RecommendController>(view, controller) {

        @Provides
        fun presenter(): RecommendPresenter {
            return RecommendPresenter(view)
        }

    }

    /**
     * Matched by type PublishSubject<RecommendReason>. When RecommendUserComponent is the
     * dependency, this is the subject from its createUserCardSubject.
     */
    interface RecommendReasonDependency {
        fun createRecommendReasonSubject(): PublishSubject<RecommendReason>
    }
}
