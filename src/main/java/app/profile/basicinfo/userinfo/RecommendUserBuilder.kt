/*
 * Builds the recommended-users section of a profile page. build casts the inflated
 * ProfileUserInfoRecommendUserView and creates a ProfileUserInfoController. It then assembles the
 * Dagger component from the outer Dependency plus a PresenterModule that holds both view and
 * controller. The module provides a MultiTypeAdapter and the RecommendUserPresenter, while
 * Dependency contributes the fragment, user id and UserRelationPresenter. The linker receives
 * view, controller and component together.
 */
package app.profile.basicinfo.userinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.foundation.framework.v2.XhsFragment
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.recommenduser.ProfileUserInfoRecommendUserView
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import app.follow.recommend.RecommendUserRouter
import app.profile.relation.UserRelationPresenter
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import dagger.Module
import dagger.Provides

class RecommendUserBuilder(dependency: Dependency) : BaseBuilder2<ProfileUserInfoRecommendUserView, ProfileUserInfoRecommendLinker, RecommendUserBuilder.Dependency>(dependency) {

    fun build(parentViewGroup: ViewGroup): ProfileUserInfoRecommendLinker {
        // The cast throws ClassCastException if createView returns a different view type.
        val userInfoRecommendUserView: ProfileUserInfoRecommendUserView = createView(parentViewGroup) as ProfileUserInfoRecommendUserView
        val controller = ProfileUserInfoController()
        // Both calls are required: if the dependency or the module, which has constructor
        // arguments, is missing, the generated builder throws IllegalStateException at build().
        val component = RepoComponentImpl.builder()
                .setDependencies(dependency)
                .setModule(PresenterModule(userInfoRecommendUserView, controller))
                .build()
        return ProfileUserInfoRecommendLinker(userInfoRecommendUserView, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): ProfileUserInfoRecommendUserView {
        // attachToRoot is false, so the view is only sized for the parent and is not added to it.
        return inflater.inflate(R.layout.matrix_profile_mainpage_user_recommend_user_new, parentViewGroup, false) as ProfileUserInfoRecommendUserView
    }

    @Module
    class PresenterModule(view: ProfileUserInfoRecommendUserView, controller: ProfileUserInfoController) :
            BasePresenter<ProfileUserInfoRecommendUserView, ProfileUserInfoController>(view, controller) {

        @Provides
        fun adapter(): MultiTypeAdapter {
            // Unscoped, so every injection point gets a separate empty adapter, and two consumers
            // would not share one list.
            return MultiTypeAdapter()
        }

        @Provides
        fun presenter() = RecommendUserPresenter(view)
    }

    /**
     * These getters are exposed to the graph and can satisfy provisions that
     * RecommendUserRouter.RecommendUserDependency declares.
     */
    interface Dependency {
        fun getFragment(): XhsFragment
        fun getUserId(): String
        fun getParentComponent(): UserRelationPresenter
    }

    /**
     * The component also implements RecommendUserRouter.RecommendUserDependency, so it can be
     * passed to item builders as their dependency. Every provision that interface declares must be
     * satisfiable from this module or Dependency, otherwise Dagger fails to build the graph.
     */
    @dagger.Component(modules = [RecommendUserBuilder.PresenterModule::class], dependencies = [Dependency::class])
    interface Component : BaseComponent<ProfileUserInfoController>, RecommendUserRouter.RecommendUserDependency
}
