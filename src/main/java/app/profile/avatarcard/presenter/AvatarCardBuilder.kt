/*
 * Builds the avatar card section of a profile page. build turns the inflated UserAvatarCardView
 * and a new AvatarEditController into an AvatarCardLinker. View and controller both go into
 * PresenterModule, which provides the UserAvatarCardPresenter. The outer Dependency supplies the
 * user id, fragment and UserRelationPresenter to the Dagger graph. The component is fully built
 * before the linker is created, so the linker gets view, controller and a finished graph together.
 */
package app.profile.avatarcard.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.foundation.framework.v2.XhsFragment
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.avatarcard.UserAvatarCardView
import app.profile.relation.UserRelationPresenter
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import dagger.Module
import dagger.Provides

class AvatarCardBuilder(dependency: Dependency) : BaseBuilder2<UserAvatarCardView, AvatarCardLinker, AvatarCardBuilder.Dependency>(dependency) {

    fun build(parentViewGroup: ViewGroup): AvatarCardLinker {
        // The cast throws ClassCastException if createView returns anything other than a
        // UserAvatarCardView.
        val userInfoAvatarCardView: UserAvatarCardView = createView(parentViewGroup) as UserAvatarCardView
        val controller = AvatarEditController()
        // Dagger's generated builder throws IllegalStateException at build() if the dependency or
        // the module, which has constructor arguments, is not set.
        val component = DaggerAvatarCardBuilder_Component.builder()
                .dependency(dependency)
                .presenterModule(PresenterModule(userInfoAvatarCardView, controller))
                .build()
        return AvatarCardLinker(userInfoAvatarCardView, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): UserAvatarCardView {
        // attachToRoot is false, so the parent only supplies layout params and the view is not
        // added to it here.
        return inflater.inflate(R.layout.matrix_profile_new_page_avatar_card, parentViewGroup, false) as UserAvatarCardView
    }

    @Module
    class PresenterModule(view: UserAvatarCardView, controller: AvatarEditController) :
            BasePresenter<UserAvatarCardView, AvatarEditController>(view, controller) {
        @Provides
        fun presenter() = UserAvatarCardPresenter(view)
    }

    /**
     * Each no-argument getter becomes a binding in the component graph.
     */
    interface Dependency {
        fun getUserId(): String
        fun getFragment(): XhsFragment
        fun getParentComponent(): UserRelationPresenter
    }

    @dagger.Component(modules = [PresenterModule::class], dependencies = [Dependency::class])
    interface Component : BaseComponent<AvatarEditController>
}
