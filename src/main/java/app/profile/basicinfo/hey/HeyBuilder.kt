/*
 * Assembles the Hey story strip on a profile page. build casts the inflated ProfileUserInfoHeyView
 * and pairs it with a new HeyProfileStoryController. Both are wired through PresenterModule into a
 * Dagger component whose outer Dependency supplies the user id, two PublishSubject streams and a
 * PageType. PresenterModule provides the repository, StoryDataSource, HeyProfileStoryAdapter and
 * presenter. After the linker exists, the component members-injects the controller's repository,
 * so that repository's injected fields are filled only at the end of build.
 */
package app.profile.basicinfo.hey

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.hey.HeyProfileStoryAdapter
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.hey.ProfileUserInfoHeyView
import app.profile.entity.NoteNumberEvent
import app.profile.source.PageType
import io.reactivex.subjects.PublishSubject
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import app.story.StoryDataSource
import dagger.Module
import dagger.Provides

class HeyBuilder(dependency: Dependency) : BaseBuilder2<ProfileUserInfoHeyView, HeyStoryLinker, HeyBuilder.Dependency>(dependency) {

    fun build(parentViewGroup: ViewGroup): HeyStoryLinker {
        // The cast throws ClassCastException if the inflated root is not a ProfileUserInfoHeyView.
        val userInfoBrandInfoView: ProfileUserInfoHeyView = createView(parentViewGroup) as ProfileUserInfoHeyView
        val controller = HeyProfileStoryController()
        // The module captures view and controller, and every Dependency getter becomes a binding
        // in the graph.
        val component = DaggerHeyStoryComponent.builder().setDependencies(dependency).setModule(PresenterModule(userInfoBrandInfoView, controller)).build()
        val heyStoryLinker = HeyStoryLinker(userInfoBrandInfoView, controller, component)
        // Fills the injected members of the repository the controller holds, and this runs after
        // HeyStoryLinker has been constructed.
        component.inject(controller.getHeyRepo())
        return heyStoryLinker
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): ProfileUserInfoHeyView {
        return inflater.inflate(R.layout.matrix_profile_mainpage_user_hey_new, parentViewGroup, false) as ProfileUserInfoHeyView
    }

    @Module
    class PresenterModule(view: ProfileUserInfoHeyView, controller: HeyProfileStoryController) :
            BasePresenter<ProfileUserInfoHeyView, HeyProfileStoryController>(view, controller) {

        @Provides
        fun createStoryItemBuilder() = HeyStoryRepository()

        @Provides
        fun createTracker() = StoryDataSource()

        @Provides
        fun createAdapter(): HeyProfileStoryAdapter {
            // Uses the inflated view's context, which is available because the module is only
            // created from an already inflated view.
            return HeyProfileStoryAdapter(view.context)
        }

        @Provides
        fun presenter() = ProfileUserInfoHeyPresenter(view)
    }

    interface Dependency {
        fun getUserId(): String
        fun getStoryEvents() : PublishSubject<NoteNumberEvent>
        /**
         * Supplies the graph's PageType binding.
         */
        fun getStoryRepository() : PageType
        fun getUserIntents(): PublishSubject<Unit>
    }

    @dagger.Component(modules = [PresenterModule::class], dependencies = [Dependency::class])
    interface Component : BaseComponent<HeyProfileStoryController> {
        /**
         * Members-injection entry called from build with the controller's repository.
         */
        fun inject(repository: HeyStoryRepository?)
    }
}
