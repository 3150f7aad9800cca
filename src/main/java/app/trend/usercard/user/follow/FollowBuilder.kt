/*
 * Builds the follow control of a recommended-user card: build inflates a FollowView, creates a
 * FollowController and joins them with the parent dependency and FollowModule through
 * DaggerFollowComponent, returning a FollowLinker. The module only wraps the view in a
 * FollowPresenter, so the FollowUpdate and ClickEvent subjects both come from outside.
 */
package app.trend.usercard.user.follow

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.trend.itembinder.usercard.user.follow.FollowView
import dagger.Component
import dagger.Module
import dagger.Provides
import io.reactivex.subjects.PublishSubject
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import trend.banner.event.ClickEvent
import trend.banner.event.FollowUpdate

class FollowBuilder(dependency: FollowDependency) :
    BaseBuilder2<FollowView, FollowLinker, FollowBuilder.FollowDependency>(dependency) {

    fun build(parentViewGroup: ViewGroup): FollowLinker {
        val view = createView(parentViewGroup)
        val controller = FollowController()
        val component = DaggerFollowComponent.builder()
            .dependency(dependency)
            .module(FollowModule(view, controller))
            .build()
        return FollowLinker(view, controller, component)
    }

    /**
     * attachToRoot is false, so parentViewGroup only supplies layout parameters. The cast throws
     * ClassCastException if the layout root is not a FollowView.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): FollowView {
        return inflater.inflate(
            R.layout.matrix_trend_recommend_user_follow_item_layout,
            parentViewGroup,
            false
        ) as FollowView
    }

    @Component(dependencies = [FollowDependency::class], modules = [FollowModule::class])
    interface FollowComponent : BaseComponent<FollowController>

    @Module
    class FollowModule(view: FollowView, controller: FollowController) :
        BasePresenter<FollowView, FollowController>(view, controller) {

        @Provides
        fun presenter(): FollowPresenter {
            return FollowPresenter(view)
        }


    }

    /**
     * RecommendUserComponent satisfies both by type: createFollowSubject from
     * RecommendUserModule.createUserClickSubject, and createFollowActionSubject from
     * RecommendUserDependency.createUserActionSubject.
     */
    interface FollowDependency {
        fun createFollowSubject(): PublishSubject<FollowUpdate>
        fun createFollowActionSubject(): PublishSubject<ClickEvent>
    }
}
