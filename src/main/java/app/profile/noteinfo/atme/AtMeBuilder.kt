/*
 * Builds the at-me tab by inflating an AtMeView, creating an AtMeController and building a
 * component from the parent's AtMeDependency plus a module that holds the view, controller and a
 * Context. The result is wrapped in an AtMeRouter. The module supplies the list repository, a
 * multi-type adapter, the context and the presenter. The dependency supplies the refresh subject,
 * profile repo, user id and track info that AtMeController injects.
 */
package app.profile.noteinfo.atme

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.atme.AtMeView
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import atme.notecard.injection.NoteCardBuilder
import app.profile.relation.UserRelationPresenter
import app.profile.status.ProfileUserInfoForTrack
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import dagger.Component
import dagger.Module
import dagger.Provides
import io.reactivex.subjects.PublishSubject

class AtMeBuilder(dependency: AtMeBuilder.AtMeDependency)
    : BaseBuilder2<AtMeView, AtMeRouter, AtMeBuilder.AtMeDependency>(dependency) {

    /**
     * The context comes from the caller, not from the dependency, and the controller later uses it
     * to open pages.
     */
    fun build(parentViewGroup: ViewGroup, context: Context): AtMeRouter {
        val view = createView(parentViewGroup)
        val controller = AtMeController()

        val parentComponent = AtMeComponentImpl.builder()
                .setDependency(dependency)
                .setModule(AtMeModule(view, controller, context))
                .build()

        return AtMeRouter(view, controller, parentComponent)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): AtMeView {
        return inflater.inflate(R.layout.matrix_activity_at_me, parentViewGroup, false) as AtMeView
    }

    @Module
    class AtMeModule(view: AtMeView, controller: AtMeController, private val context: Context)
        : BasePresenter<AtMeView, AtMeController>(view, controller) {

        @Provides
        fun provideRepository() : AtMeListController {
            return AtMeListController()
        }

        @Provides
        fun adapter() : MultiTypeAdapter {
            return MultiTypeAdapter()
        }

        @Provides
        fun provideContext() = context

        @Provides
        fun presenter(): AtMePresenter {
            return AtMePresenter(view)
        }
    }

    @Component(modules = [AtMeModule::class], dependencies = [AtMeDependency::class])
    interface AtMeComponent : BaseComponent<AtMeController>, NoteCardBuilder.NoteCardDependency {
        fun inject(controller: AtMeListController)
    }

    interface AtMeDependency {
        fun getRefreshSubject(): PublishSubject<Long>
        fun getRepo(): UserRelationPresenter
        fun getUserId(): String
        fun getUserInfoForTrack(): ProfileUserInfoForTrack
    }
}
