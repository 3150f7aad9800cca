/*
 * Builds the recommended-user part of a card and acts as the parent of the follow and
 * recommend-reason pieces. build inflates a RecommendUserView, creates a UserCardController and
 * joins them with the parent dependency and RecommendUserModule into a component, returning a
 * RecommendUserLinker. RecommendUserComponent extends FollowDependency and
 * RecommendReasonDependency. The FollowUpdate and RecommendReason subjects made in the module,
 * together with the ClickEvent subject from RecommendUserDependency, are the bindings it can hand
 * to those children.
 */
package app.trend.usercard.user

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.trend.entities.UserCard
import com.lorvodex.matrix.v2.trend.itembinder.usercard.user.RecommendUserView
import dagger.Component
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import app.trend.usercard.user.follow.FollowBuilder
import app.trend.usercard.user.recommend.RecommendReasonBuilder
import trend.banner.event.ClickEvent
import trend.banner.event.FollowUpdate
import trend.banner.event.RecommendReason
import lorvodex.lifecycle.HolderEvent

class RecommendUserBuilder(dependency: RecommendUserDependency) :
    BaseBuilder2<RecommendUserView, RecommendUserLinker, RecommendUserBuilder.RecommendUserDependency>(
        dependency
    ) {

    fun build(parentViewGroup: ViewGroup): RecommendUserLinker {
        val view = createView(parentViewGroup)
        val controller = UserCardController()
        val component = UserCardComponentImpl.builder()
            .setDependencies(dependency)
            .setModule(RecommendUserModule(view, controller))
            .build()
        return RecommendUserLinker(view, controller, component)
    }

    /**
     * attachToRoot is false, so the view is not added to parentViewGroup here. The cast fails if
     * the layout root is not a RecommendUserView.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): RecommendUserView {
        return inflater.inflate(
            R.layout.matrix_trend_recommend_user_top_item_layout,
            parentViewGroup,
            false
        ) as RecommendUserView
    }

    @Component(dependencies = [RecommendUserDependency::class], modules = [RecommendUserModule::class])
    interface RecommendUserComponent : BaseComponent<UserCardController>,
        RecommendReasonBuilder.RecommendReasonDependency ,
        FollowBuilder.FollowDependency

    @Module
    class RecommendUserModule(view: RecommendUserView, controller: UserCardController) :
        BasePresenter<RecommendUserView, UserCardController>(view, controller) {

        @Provides
        fun presenter(): UserPresenter {
            return UserPresenter(view)
        }

        /**
         * Meets FollowDependency.createFollowSubject by type. It is unscoped, so each request gets
         * a new subject.
         */
        @Provides
        fun createUserClickSubject(): PublishSubject<FollowUpdate> {
            return PublishSubject.create<FollowUpdate>()
        }
        @Provides
        fun createUserCardSubject(): PublishSubject<RecommendReason> {
            return PublishSubject.create<RecommendReason>()
        }
    }


    /**
     * UserNoteComponent meets all four by type: the two streams from UserNoteModule, and activity
     * and the ClickEvent subject from UserNoteDependency.
     */
    interface RecommendUserDependency {
        fun updateObservable(): Observable<Triple<() -> Int, UserCard, Any>>
        fun activity(): XhsActivity
        fun lifecycleObservable(): Observable<Pair<HolderEvent, Int>>
        fun createUserActionSubject(): PublishSubject<ClickEvent>
    }
}
