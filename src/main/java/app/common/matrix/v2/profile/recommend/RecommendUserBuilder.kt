/*
 * Builds the recommended-users screen: build inflates the view, creates a controller and wires
 * both into a Dagger component through RecommendUserModule, then returns a linker holding all
 * three. The module supplies the activity, model, adapter, repository, tracker, presenter and the
 * viewed user's id. The component also exposes what the item builder and the social friend builder
 * need as their dependencies.
 */
package app.common.matrix.v2.profile.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import app.account.AccountManager
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import app.social.action.UserActions
import app.recommend.profile.binder.RecommendUserRepository
import profile.recommenduser.inject.RecommendUserBuilder as RecommendUserItemBuilder
import app.recommend.user.RecommendUserComponentImpl
import app.recommend.user.RecommendUserController
import app.recommend.user.RecommendUserLinker
import app.recommend.user.RecommendUserPresenter
import app.matrix.socialfriend.SocialFriendBuilder
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.profile.recommendv2.RecommendUserView
import com.lorvodex.matrix.v2.profile.recommendv2.repo.RecommendUserModel
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import dagger.Component
import dagger.Module
import dagger.Provides

class RecommendUserBuilder(dependency: RecommendUserDependency) : BaseBuilder2<RecommendUserView, RecommendUserLinker, RecommendUserBuilder.RecommendUserDependency>(dependency) {
    fun build(parentViewGroup: ViewGroup, activity: XhsActivity): RecommendUserLinker {
        val view = createView(parentViewGroup)
        val controller = RecommendUserController()

        // The same view and controller go to both the module and the linker, so objects injected
        // from the component and the linker's own handles refer to one instance of each.
        val component = RecommendUserComponentImpl.builder()
                .setExtraModule(dependency)
                .setRecommendModule(RecommendUserModule(view, controller, activity))
                .build()
        return RecommendUserLinker(view, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): RecommendUserView {
        // attachToRoot is false, so the parent only supplies layout params; the layout's root must
        // be a RecommendUserView or the cast throws.
        return inflater.inflate(R.layout.matrix_recommend_user_v2_view, parentViewGroup, false) as RecommendUserView
    }

    @Module
    class RecommendUserModule(view: RecommendUserView, controller: RecommendUserController, private val activity: XhsActivity) : BasePresenter<RecommendUserView, RecommendUserController>(view, controller) {

        @Provides
        fun createModel(): RecommendUserModel {
            return RecommendUserModel()
        }

        @Provides
        fun activity(): XhsActivity {
            return activity
        }

        @Provides
        fun adapter(): MultiTypeAdapter {
            return MultiTypeAdapter()
        }

        @Provides
        fun createRepo(): RecommendUserRepository {
            return RecommendUserRepository()
        }

        @Provides
        fun provideUserId(): String {
            // Takes the user_id extra from the launching intent; when that extra is absent, the
            // signed-in account's user id is used, so the screen falls back to the current user.
            return activity.intent.getStringExtra("user_id")
                    ?: AccountManager.getCurrentUserInfo().userid
        }

        @Provides
        fun createTracker() = UserActions()

        @Provides
        fun presenter(): RecommendUserPresenter {
            return RecommendUserPresenter(view)
        }
    }

    @Component(dependencies = [(RecommendUserDependency::class)],
            modules = [(RecommendUserModule::class)])
    interface RecommendUserComponent : BaseComponent<RecommendUserController>, RecommendUserItemBuilder.RecommendUserDependency, SocialFriendBuilder.Dependency {
        fun injectRepo(repo: RecommendUserRepository)
    }

    interface RecommendUserDependency
}
