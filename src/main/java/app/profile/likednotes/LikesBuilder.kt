/*
 * Builds the liked-notes page: it inflates a LikesView, creates a LikesController, builds a Dagger
 * component from the parent's LikesDependency and a LikesModule, and returns all three in a
 * LikesRouter. LikesModule gives the component a fresh interactor, a fresh adapter and a presenter
 * bound to the view. The component also extends LikedNoteModule.ParentComponent, so it can serve
 * as that child's parent.
 */
package app.profile.likednotes

import android.view.LayoutInflater
import android.view.ViewGroup
import app.profile.source.PageType
import app.profile.status.ProfileUserInfoForTrack
import app.profile.likednotes.empty.controller.LikedNoteModule
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.likes.LikesView
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import dagger.Module
import dagger.Provides

class LikesBuilder(dependency: LikesDependency) :
        BaseBuilder2<LikesView, LikesRouter, LikesBuilder.LikesDependency>(dependency) {

    fun build(parentViewGroup: ViewGroup, context: android.content.Context): LikesRouter {
        val view = createView(parentViewGroup)
        val controller = LikesController()
        // The parent dependency goes to setComponentModule and the LikesModule goes to
        // setProfileModule; both are set before build is called.
        val component = LikesComponentImpl
                .builder()
                .setComponentModule(dependency)
                .setProfileModule(LikesModule(view, controller, context))
                .build()
        return LikesRouter(view, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): LikesView {
        // Not attached to the parent here; the layout root must be a LikesView or the cast fails.
        return inflater.inflate(R.layout.matrix_activity_user_liked_note, parentViewGroup, false) as LikesView
    }

    /**
     * Because this module is also a BasePresenter holding the view and controller, presenter() can
     * build LikesPresenter from getView().
     */
    @Module
    class LikesModule(
        view: LikesView,
        controller: LikesController,
        private val context: android.content.Context
    ) :
        BasePresenter<LikesView, LikesController?>(view, controller) {
        @Provides
        fun getContext() = context

        @Provides
        fun provideInteractor(): LikesInteractor {
            return LikesInteractor()
        }

        @Provides
        fun provideAdapter(): MultiTypeAdapter {
            return MultiTypeAdapter()
        }

        @Provides
        fun presenter(): LikesPresenter {
            return LikesPresenter(getView())
        }
    }

    /**
     * Every getter may return null, so code that uses them must cope with a missing user id,
     * tracking info, tag store or refresh subject.
     */
    interface LikesDependency {
        fun getUserInfoForTrack(): ProfileUserInfoForTrack?
        fun getTagStore(): PageType?
        fun getUserId(): String?
        fun getRefreshSubject(): io.reactivex.subjects.PublishSubject<Long>?
    }

    @dagger.Component(dependencies = [LikesDependency::class], modules = [LikesModule::class])
    interface LikesComponent : BaseComponent<LikesController>, LikedNoteModule.ParentComponent {
        fun injectRepository(repo: LikesInteractor)
    }
}
