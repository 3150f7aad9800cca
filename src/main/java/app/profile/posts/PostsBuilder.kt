package app.profile.posts

import android.view.LayoutInflater
import android.view.ViewGroup
import app.profile.entity.NoteNumberEvent
import app.profile.mypost.list.MyPostsListBuilder
import app.profile.mypost.titlebar.MyPostsTitleBarBuilder
import app.profile.source.PageType
import app.profile.source.ProfileConfig
import app.profile.status.ProfileUserInfoForTrack
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.MyPostsView
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import app.utils.StringUtils
import dagger.Module
import dagger.Provides

/**
 * Builds the posts page. The component also serves as the dependency for the title bar and list
 * children.
 */
class PostsBuilder(dependency: PostsDependency) : BaseBuilder2<MyPostsView, PostsRouter, PostsBuilder.PostsDependency>(dependency) {

    /**
     * Every getter returns a non-null value, and each one becomes a binding in PostsComponent.
     */
    interface PostsDependency {
        fun getUserId(): String
        fun getPostRepository(): PageType
        fun getNoteRepository(): ProfileConfig
        fun getUserInfoForTrack(): ProfileUserInfoForTrack
        fun getTimeSubject(): o.a.q0.c<Long>
        fun getPostEvents(): o.a.q0.c<NoteNumberEvent>
        fun getPageTag(): String
        fun getSourceTag(): String
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): MyPostsView {
        // The view is inflated without attaching it to the parent. The cast requires the layout's
        // root to be a MyPostsView.
        return inflater.inflate(R.layout.matrix_activity_profile_my_posts, parentViewGroup, false) as MyPostsView
    }

    fun build(parentViewGroup: ViewGroup, context: android.content.Context): PostsRouter {
        val view = createView(parentViewGroup)
        val controller = PostsController()
        val component = DaggerPostsBuilder_PostsComponent.builder()
            .postsDependency(dependency)
            .postsModule(PostsModule(view, controller, context))
            .build()
        return PostsRouter(view, controller, component)
    }


    @Module
    class PostsModule(
        view: MyPostsView,
        controller: PostsController,
        private val context: android.content.Context
    ) :
        BasePresenter<MyPostsView, PostsController?>(view, controller) {

        @Provides
        fun provideContext() = context

        @Provides
        fun providePresenter() = PostsPresenter(getView())

        @Provides
        fun getTitle(): String = StringUtils.getString(R.string.matrix_note_string)

    }

    /**
     * Because it extends both child dependency interfaces, this component must satisfy every
     * binding those builders request.
     */
    @dagger.Component(dependencies = [PostsDependency::class], modules = [PostsModule::class])
    open interface PostsComponent : BaseComponent<PostsController>, MyPostsTitleBarBuilder.MyPostsTitleBarDependency, MyPostsListBuilder.MyPostsListDependency
}
