/*
 * Assembles one user-note card: build inflates the card view, creates a NoteCardController and
 * joins both with the caller's update and lifecycle streams into a component, returning a
 * NoteCardRouter that holds all three. UserNoteModule supplies the presenter, passes the two
 * streams through and creates new subjects, while UserNoteDependency supplies the activity and the
 * ClickEvent subject. UserNoteComponent extends the title, recommend-user and note-list dependency
 * interfaces, so each of their requirements can be met by the binding of the same type here.
 */
package app.trend.usercard.note

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.trend.entities.UserCard
import com.lorvodex.matrix.v2.trend.itembinder.usercard.usernotecard.UserNoteCardView
import dagger.Component
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import app.trend.usercard.title.TrendTitleBuilder
import app.trend.usercard.user.RecommendUserBuilder
import app.trend.note.list.TrendNoteListBuilder
import trend.banner.event.ClickEvent
import trend.banner.event.NoteListUpdate
import lorvodex.lifecycle.HolderEvent

class UserNoteBuilder(dependency: UserNoteDependency) :
    BaseBuilder2<UserNoteCardView, NoteCardRouter, UserNoteBuilder.UserNoteDependency>(dependency) {

    fun build(
        parentViewGroup: ViewGroup,
        updateObservable: Observable<Triple<() -> Int, UserCard, Any>>,
        lifecycleObservable: Observable<Pair<HolderEvent, Int>>
    ): NoteCardRouter {
        val view = createView(parentViewGroup)

        val controller = NoteCardController()

        val component = NoteCardComponent.builder()
            .setDependency(dependency)
            .setModule(UserNoteModule(view, controller, updateObservable,lifecycleObservable))
            .build()

        return NoteCardRouter(view, controller, component)
    }

    /**
     * attachToRoot is false, so the view is not added to parentViewGroup here and the parent only
     * supplies layout parameters. The cast throws ClassCastException if the layout's root is not a
     * UserNoteCardView.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): UserNoteCardView {
        return inflater.inflate(
            R.layout.matrix_trend_recommend_user_card_item_layout,
            parentViewGroup,
            false
        ) as UserNoteCardView
    }


    /**
     * For TrendTitleDependency, createTitleSubject is met by createNoteTitleSubject as the only
     * PublishSubject<String> binding. For RecommendUserDependency, activity and
     * createUserActionSubject come from UserNoteDependency and the two streams come from this
     * module.
     */
    @Component(dependencies = [UserNoteDependency::class], modules = [UserNoteModule::class])
    interface UserNoteComponent : BaseComponent<NoteCardController>,
        TrendTitleBuilder.TrendTitleDependency,
        RecommendUserBuilder.RecommendUserDependency,
        TrendNoteListBuilder.TrendNoteListDependency

    @Module
    class UserNoteModule(
        viewNote: UserNoteCardView,
        controllerNote: NoteCardController,
        private val updateObservable: Observable<Triple<() -> Int, UserCard, Any>>,
        private val lifecycleObservable: Observable<Pair<HolderEvent, Int>>
    ) :
        BasePresenter<UserNoteCardView, NoteCardController>(viewNote, controllerNote) {

        @Provides
        fun presenter(): NoteCardPresenter {
            return NoteCardPresenter(view)
        }

        /**
         * Unscoped, like the other subject providers here: Dagger calls it on every request for
         * the type, so each requester gets its own subject rather than a shared one.
         */
        @Provides
        fun createNoteSubject(): PublishSubject<Any> {
            return PublishSubject.create<Any>()
        }

        @Provides
        fun createNoteEventSubject(): PublishSubject<NoteListUpdate> {
            return PublishSubject.create<NoteListUpdate>()
        }

        @Provides
        fun lifecycleObservable(): Observable<Pair<HolderEvent, Int>> {
            return lifecycleObservable
        }

        @Provides
        fun updateObservable(): Observable<Triple<() -> Int, UserCard, Any>> {
            return updateObservable
        }

        @Provides
        fun createNoteTitleSubject(): PublishSubject<String> {
            return PublishSubject.create<String>()
        }

    }

    interface UserNoteDependency {
        fun activity(): XhsActivity
        fun createNoteActionSubject(): PublishSubject<ClickEvent>
    }
}
