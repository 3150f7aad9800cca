/*
 * Builds the profile page's note-info section by inflating its view, creating a
 * ProfileTabController and reading the current user's track info from the repo. It then builds a
 * component from the parent dependency and a module that carries the view, controller, caller's
 * TabLayout and that track info. The component implements the AtMe, Posts, Goods, ProfileCollect
 * and Likes builders' dependency interfaces, so it can be passed as their dependency. Its values
 * come from the module's provides methods and from NoteInfoDependency.
 */
package app.profile.noteinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.lorvodex.foundation.framework.v2.XhsFragment
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.ProfileMainPageNoteInfoView
import app.profile.entity.NoteNumberEvent
import app.profile.goods.GoodsBuilder
import app.profile.likednotes.LikesBuilder
import app.profile.noteinfo.atme.AtMeBuilder
import app.profile.posts.PostsBuilder
import app.profile.relation.UserRelationPresenter
import app.profile.source.PageType
import app.profile.source.ProfileConfig
import app.profile.status.ProfileUpdateEvent
import app.profile.status.ProfileUserInfoForTrack
import app.profile.status.getUserBrandInfoForTrack
import matrix.profile.collect.ProfileCollectBuilder
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import dagger.Component
import dagger.Module
import dagger.Provides
import io.reactivex.subjects.PublishSubject

class NoteInfoBuilder(dependency: NoteInfoBuilder.NoteInfoDependency) :
    BaseBuilder2<ProfileMainPageNoteInfoView, ProfileNoteInfoLinker, NoteInfoBuilder.NoteInfoDependency>(dependency) {

    /**
     * The tab layout is not created here; the caller's instance goes unchanged to everything that
     * injects a TabLayout.
     */
    fun build(parentViewGroup: ViewGroup, tabLayout: TabLayout): ProfileNoteInfoLinker {
        val view = createView(parentViewGroup)
        val controller = ProfileTabController()

        // Track info is computed once, when the builder runs, and the module returns that value on
        // every request.
        val userInfo = dependency.getRepo().currentUserInfo.getUserBrandInfoForTrack()

        val component = DaggerProfileTabComponent.builder()
                .dependencies(dependency)
                .module(NoteInfoModule(view, controller, tabLayout, userInfo))
                .build()

        return ProfileNoteInfoLinker(view, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): ProfileMainPageNoteInfoView {
        // The parent only supplies layout params; the cast requires the layout's root to be a
        // ProfileMainPageNoteInfoView.
        return inflater.inflate(R.layout.matrix_profile_mainpage_user_note_info, parentViewGroup, false)
                as ProfileMainPageNoteInfoView
    }

    @Module
    class NoteInfoModule(view: ProfileMainPageNoteInfoView, controller: ProfileTabController,
                         private val tabLayout: TabLayout,
                         private val userInfoForTrack: ProfileUserInfoForTrack)
        : BasePresenter<ProfileMainPageNoteInfoView, ProfileTabController>(view, controller) {

        @Provides
        fun provideRefreshSubject(): PublishSubject<Long> {
            return PublishSubject.create()
        }

        @Provides
        fun providePagerSlidingTabStrip() = tabLayout

        @Provides
        fun provideActivitySettings(): ProfileConfig {
            return ProfileConfig()
        }

        @Provides
        fun provideUserInfoForTrack() = userInfoForTrack

        @Provides
        fun presenter(): NoteInfoPresenter {
            return NoteInfoPresenter(view)
        }
    }

    @Component(modules = [NoteInfoModule::class], dependencies = [NoteInfoDependency::class])
    interface NoteInfoComponent : BaseComponent<ProfileTabController>, AtMeBuilder.AtMeDependency,
            PostsBuilder.PostsDependency, GoodsBuilder.GoodsDependency,
            ProfileCollectBuilder.ProfileCollectDependency, LikesBuilder.LikesDependency {
        fun inject(controller: NoteInfoPresenter)
    }

    interface NoteInfoDependency {
        fun getFragment(): XhsFragment
        fun getRepo(): UserRelationPresenter
        fun getRefreshSubject(): PublishSubject<Unit>
        fun getPageId(): String
        fun getEventSubject(): PublishSubject<NoteNumberEvent>
        fun getEventBus(): io.reactivex.subjects.BehaviorSubject<ProfileUpdateEvent>
        fun getNoteId(): String
        fun getPageConfig(): PageType
        fun getSource(): String
        fun getPageName(): String
    }
}
