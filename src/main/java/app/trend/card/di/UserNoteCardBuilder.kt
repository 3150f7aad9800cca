/*
 * Builds a recommended-user note card. build creates the card view and a new NoteVideoController,
 * then puts them, the caller's update and lifecycle streams and the host dependency into one
 * component graph. The card's router gets the view, the controller and that graph.
 * UserNoteCardComponent extends the title, recommended-user and video dependency interfaces, so
 * the same graph can serve those child builders. The module's getters return the caller's streams
 * unchanged, while its create methods return fresh subjects.
 */
package app.trend.card.di

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.foundation.framework.v2.XhsFragment
import com.lorvodex.matrix.R
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.v2.trend.entities.UserCard
import com.lorvodex.matrix.v2.trend.itembinder.usercard.usernotecard.UserNoteCardView
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import app.trend.inject.QuabeToCache
import app.trend.usercard.title.TrendTitleBuilder.TrendTitleDependency
import app.trend.usercard.user.RecommendUserBuilder.RecommendUserDependency
import app.trend.video.TrendVideoBuilder.TrendVideoDependency
import trend.banner.event.ClickEvent
import app.trend.event.VideoInfo
import lorvodex.lifecycle.HolderEvent as LifecycleState
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject

class UserNoteCardBuilder(dependency: UserNoteCardBuilder.UserNoteCardDependency) : BaseBuilder2<UserNoteCardView, UserNoteCardRouter, UserNoteCardBuilder.UserNoteCardDependency>(dependency) {

    /**
     * The host must supply these; the graph reads them through setDependency in build.
     */
    interface UserNoteCardDependency {
        fun activity(): XhsActivity
        fun getFragment(): XhsFragment
        fun getAdapter(): MultiTypeAdapter
        fun createNoteActionSubject(): PublishSubject<ClickEvent>

        fun getStore(): QuabeToCache
    }

    interface UserNoteCardComponent : BaseComponent<NoteVideoController>, TrendTitleDependency, RecommendUserDependency, TrendVideoDependency

    /**
     * Each call makes a new view, controller and component, so every card gets its own router and
     * graph. Reusing one router across cards would share their subjects and streams.
     */
    fun build(
        parentViewGroup: ViewGroup,
        updateObservable: Observable<Triple<() -> Int, UserCard, Any>>,
        lifecycleObservable: Observable<Pair<LifecycleState, Int>>
    ): UserNoteCardRouter {
        val view = createView(parentViewGroup)
        val controller = NoteVideoController()
        // The module supplies the view, controller and both streams to the
        // component's graph.
        val component = DaggerCardComponent.builder().setDependency(getDependency())
            .setParentComponent(UserNoteCardModule(view, controller, updateObservable, lifecycleObservable)).build()
        return UserNoteCardRouter(view, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): UserNoteCardView {
        // Passing false for attachToRoot leaves attaching the view to the parent to its owner. The
        // cast throws ClassCastException if the layout root is not a UserNoteCardView.
        return inflater.inflate(R.layout.matrix_trend_recommend_user_card_item_layout, parentViewGroup, false) as UserNoteCardView
    }

    /**
     * The view and controller pass to BasePresenter, while the two streams are kept and handed
     * back as they were given.
     */
    class UserNoteCardModule(
            viewNote: UserNoteCardView,
            controller: NoteVideoController,
            private val updateObservable: Observable<Triple<() -> Int, UserCard, Any>>,
            private val lifecycleObservable: Observable<Pair<LifecycleState, Int>>
    ) : BasePresenter<UserNoteCardView, NoteVideoController>(viewNote, controller) {
        fun presenter(): NoteCardHolder {
            return NoteCardHolder(getView())
        }

        /**
         * A PublishSubject only sends items that arrive after a subscriber joins, so anything
         * emitted earlier is lost.
         */
        fun createEventSubject(): PublishSubject<Any> {
            return PublishSubject.create<Any>()
        }

        fun getLifecycleObservable(): Observable<Pair<LifecycleState, Int>> {
            return lifecycleObservable
        }

        fun getUpdateObservable(): Observable<Triple<() -> Int, UserCard, Any>> {
            return updateObservable
        }

        fun createVideoInfoSubject(): PublishSubject<VideoInfo> {
            return PublishSubject.create<VideoInfo>()
        }

        /**
         * Unlike the other subjects, a ReplaySubject keeps every NoteFeed it receives in an
         * unbounded buffer. A subscriber that joins later still gets all of them, in order.
         */
        fun createNoteFeedSubject(): ReplaySubject<NoteFeed> {
            return ReplaySubject.create<NoteFeed>()
        }

        /**
         * Each call returns a separate PublishSubject for String items.
         */
        fun createTextSubject(): PublishSubject<String> {
            return PublishSubject.create<String>()
        }
    }
}
