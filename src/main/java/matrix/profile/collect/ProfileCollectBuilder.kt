/*
 * Builds the collect tab of a profile page. buildRouter creates the view, creates a
 * CollectTabFragment controller and assembles a component from CollectComponent.builder(). It uses
 * the parent's ProfileCollectDependency and a ProfileCollectModule, and wraps all three in a
 * ProfileCollectRouter. ProfileCollectComponent extends the dependency interfaces of many child
 * modules (board, skeleton, footer, drafts, permissions and others), so a child builder can
 * receive this component as its parent dependency. The module keeps a single CollectTabPresenter
 * and provides it under two types. Its other providers construct a new object on each call.
 */
package matrix.profile.collect

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import app.profile.source.PageType
import app.profile.status.ProfileUpdateEvent
import app.profile.status.ProfileUserInfoForTrack
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.collect.ProfileCollectView
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.collect.UserCollectedModel
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import dagger.Component
import dagger.Module
import dagger.Provides
import matrix.base.track.CollectAnalyzer
import matrix.collect.board.list.CollectBoardBuilder.CollectBoardModuleDependency
import matrix.collect.board.skeleton.CollectBoardSkeletonBuilder.CollectBoardSkeletonModuleDependency
import matrix.collect.collected.CollectedBuilder.CollectedModuleDependency
import app.profile.board.state.CollectBoardState
import matrix.collect.container.view.CollectContainerBuilder.CollectContainerModuleDependency
import app.profile.board.contract.CollectContract
import matrix.collect.draft.DraftEntryBuilder.DraftEntryModuleDependency
import matrix.collect.empty.EmptyCollectBuilder.EmptyCollectModuleDependency
import matrix.collect.footer.CollectBoardFooterBuilder.CollectBoardFooterModuleDependency
import matrix.collect.hidden.UserHiddenView
import matrix.collect.permissionapply.PermissionApplyBuilder.PermissionApplyModuleDependency
import matrix.collect.permissionclosed.PermissionClosedBuilder.PermissionClosedModuleDependency
import matrix.profile.cards.CollectCardDependency

class ProfileCollectBuilder(
    dependency: ProfileCollectDependency
) : BaseBuilder2<ProfileCollectView, ProfileCollectRouter, ProfileCollectBuilder.ProfileCollectDependency>(dependency) {

    fun buildRouter(
        parentViewGroup: ViewGroup,
        context: Context
    ): ProfileCollectRouter {
        // context is not used here; it reaches only the module through provideContext.
        val view = createView(parentViewGroup)
        val controller = CollectTabFragment()
        val component = CollectComponent.builder()
            .dependencies(dependency)
            .module(ProfileCollectModule(view, controller, context))
            .build()
        return ProfileCollectRouter(view, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): ProfileCollectView {
        // attachToRoot is false and the parent is used only for layout params. The cast succeeds
        // only if the layout's root view is a ProfileCollectView.
        return inflater.inflate(R.layout.matrix_profile_collect_view, parentViewGroup, false) as ProfileCollectView
    }

    @Component(
        dependencies = [ProfileCollectDependency::class],
        modules = [ProfileCollectModule::class]
    )
    /**
     * Members injected through this component come from ProfileCollectModule plus the values
     * exposed by ProfileCollectDependency.
     */
    interface ProfileCollectComponent : BaseComponent<CollectTabFragment>,
        CollectBoardModuleDependency,
        CollectBoardSkeletonModuleDependency,
        CollectBoardFooterModuleDependency,
        CollectContainerModuleDependency,
        CollectedModuleDependency,
        UserHiddenView.LinkCollectModuleDependency,
        EmptyCollectModuleDependency,
        PermissionApplyModuleDependency,
        DraftEntryModuleDependency,
        PermissionClosedModuleDependency,
        CollectCardDependency {
        fun inject(presenter: CollectTabPresenter)

        /** The tab's router (ProfileCollectRouter) hands the controller's list model in under this name. */
        fun inject10(presenter: CollectTabPresenter) = inject(presenter)
    }

    /**
     * Contract the parent must satisfy: profile update events, a time stream, the page type,
     * tracking info and userId2.
     */
    interface ProfileCollectDependency {
        val eventSubject: io.reactivex.subjects.BehaviorSubject<ProfileUpdateEvent>
        fun getTimeSubject(): io.reactivex.subjects.PublishSubject<Long>
        fun getTagStore(): PageType
        fun getUserInfoForTrack(): ProfileUserInfoForTrack
        val userId2: String
    }

    @Module
    class ProfileCollectModule(
        view: ProfileCollectView,
        controller: CollectTabFragment,
        private val context: Context
    ) : BasePresenter<ProfileCollectView, CollectTabFragment>(view, controller) {

        @Provides
        fun provideInteractor() = CollectAnalyzer()

        /**
         * This returns the same instance as provideListener. Code that injects CollectTabPresenter
         * and code that injects CollectContract therefore share one object and its state.
         */
        @Provides
        fun provideTabPresenter(): CollectTabPresenter { return model }

        @Provides
        fun provideListener(): CollectContract { return model }

        @Provides
        fun presenter(): ProfileCollectPresenter {
            return ProfileCollectPresenter(view)
        }

        /**
         * A property initializer runs during construction, so model is set before Dagger calls any
         * provider, even though it is declared below them.
         */
        private val model = CollectTabPresenter()

        /**
         * Has no scope annotation, so each injection site gets its own adapter. The same holds for
         * the models and the state object below.
         */
        @Provides
        fun provideAdapter() = MultiTypeAdapter()

        @Provides
        fun provideUserCollectedModel() = UserCollectedModel()

        @Provides
        fun provideNoteSource() = CollectBoardState()

        @Provides
        fun provideContext() = context

    }
}
