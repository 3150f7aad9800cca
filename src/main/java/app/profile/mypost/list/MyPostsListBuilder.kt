/*
 * Assembles the my-posts list screen: it inflates the view, creates a controller, and builds a
 * Dagger component from the parent's dependency plus a module wrapping the view and controller. It
 * returns a router over all three. The module shares one MultiTypeAdapter between the presenter
 * and every injection site. The subjects, repository and ProfileNoteController are unscoped, so
 * each request calls their provider again and receives a new instance. The component also extends
 * several child builders' dependency interfaces, so child screens can resolve their needs from
 * this graph.
 */
package app.profile.mypost.list

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list.MyPostsListPresenter
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list.MyPostsListView
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import app.profile.source.PageType
import app.profile.status.ProfileUserInfoForTrack
import app.profile.entity.NoteNumberEvent
import app.note.filter.model.ProfileNoteController
import app.note.filter.model.UserNotesRepository
import explore.note.cards.ExploreLikeNoteDelegate
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import android.content.Context
import app.profile.notes.tagfilter.FilterTagBuilder
import app.profile.notes.tagfilter.TagItemViewBinder
import app.profile.compilation.CompilationDependency
import app.profile.notelist.NoteListDependency
import dagger.Component
import dagger.Module
import dagger.Provides
import matrix.profile.mypost.notecard.PostsBuilder
import profile.mypost.topicguider.TopicGuiderModule

class MyPostsListBuilder(dependency: MyPostsListDependency)
    : BaseBuilder2<MyPostsListView, MyPostsListRouter, MyPostsListBuilder.MyPostsListDependency>(dependency) {

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): MyPostsListView {
        // The cast assumes the layout's root view is a MyPostsListView.
        return inflater.inflate(R.layout.matrix_layout_profile_my_posts_list, parentViewGroup, false) as MyPostsListView
    }

    fun build(parentViewGroup: ViewGroup): MyPostsListRouter {
        val view = createView(parentViewGroup)
        val controller = MyPostsListController()
        // The component builder needs both the parent dependency and the module before build().
        val component = DaggerMyPostsListBuilder_MyPostsListComponent.builder().myPostsListDependency(dependency).myPostsListModule(MyPostsListModule(view, controller)).build()
        return MyPostsListRouter(view, controller, component)
    }

    @Module
    class MyPostsListModule(view: MyPostsListView, controller: MyPostsListController) : BasePresenter<MyPostsListView, MyPostsListController>(view, controller) {

        /**
         * Created once per module, this adapter is handed both to injection sites and to the
         * presenter, so they share a single instance.
         */
        private var adapter: MultiTypeAdapter = MultiTypeAdapter()

        @Provides
        fun likeClicks(): BehaviorSubject<ExploreLikeNoteDelegate.LikeClickInfo> {
            return BehaviorSubject.create()
        }

        @Provides
        fun filterTagClicks(): BehaviorSubject<TagItemViewBinder.FilterTagClickInfo> {
            return BehaviorSubject.create()
        }


        @Provides
        fun provideParams(): UserNotesRepository {
            // The repository is built from controller fields when it is provided. Its boolean is
            // true only when the source type is MAIN_TAB.
            return UserNotesRepository(controller.profileUserId, controller.sourceType == PageType.MAIN_TAB, controller.noteId, controller.userName)
        }

        @Provides
        fun provideViewState(): ProfileNoteController {
            return ProfileNoteController()
        }

        @Provides
        fun provideAdapter(): MultiTypeAdapter {
            return adapter
        }

        @Provides
        fun providePresenter(): MyPostsListPresenter {
            // The presenter receives the same adapter returned by provideAdapter.
            return MyPostsListPresenter(view, adapter)
        }
    }

    @Component(modules = [MyPostsListModule::class], dependencies = [MyPostsListDependency::class])
    interface MyPostsListComponent : BaseComponent<MyPostsListController>, FilterTagBuilder.FilterTagDependency, CompilationDependency, TopicGuiderModule.TopicGuiderDependencies, PostsBuilder.Dependency, NoteListDependency {
        /**
         * Members of a ProfileNoteController are injected from this graph, including the shared
         * adapter and the repository.
         */
        fun inject(controller: ProfileNoteController)
    }

    /**
     * Defines what the parent must supply: user and note identifiers, the source page type, a
     * Context, and the shared event and refresh subjects.
     */
    interface MyPostsListDependency {
        //基本数据
        fun getProfileUserId(): String
        fun getNoteId(): String
        fun getUserName(): String
        fun getSourceType(): PageType
        fun getContext(): Context
        //公用的Rx
        fun getEventObservable(): PublishSubject<NoteNumberEvent>
        fun getRefreshTicks(): PublishSubject<Long>
        fun getNoteRepository(): ProfileUserInfoForTrack
    }
}
