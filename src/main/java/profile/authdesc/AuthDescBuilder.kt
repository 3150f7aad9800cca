/*
 * Builds the verification description block of a profile page. build casts the inflated
 * UserAuthDescView and creates a UserAuthDescController. The component is assembled from the outer
 * Dependency and a PresenterModule holding both, and it is complete before UserAuthDescLinker
 * receives view, controller and component. The module provides UserAuthDescPresenter, and
 * Dependency supplies the user id, fragment and UserRelationPresenter.
 */
package profile.authdesc

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.foundation.framework.v2.XhsFragment
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.authdesc.UserAuthDescView
import app.profile.relation.UserRelationPresenter
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import dagger.Module
import dagger.Provides

class AuthDescBuilder(dependency: Dependency) : BaseBuilder2<UserAuthDescView, UserAuthDescLinker, AuthDescBuilder.Dependency>(dependency) {

    fun build(parentViewGroup: ViewGroup): UserAuthDescLinker {
        // The cast throws ClassCastException if createView yields another view type.
        val userAuthDescView = createView(parentViewGroup) as UserAuthDescView
        val controller = UserAuthDescController()
        // Both the dependency and the module with constructor arguments must be set, or build()
        // throws IllegalStateException.
        val component = DaggerUserDescComponent.builder()
                .component(dependency)
                .module(PresenterModule(userAuthDescView, controller))
                .build()

        return UserAuthDescLinker(userAuthDescView, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): UserAuthDescView {
        // attachToRoot is false, so the view is inflated with the parent's layout params but is
        // not attached.
        return inflater.inflate(R.layout.matrix_profile_new_page_auth_desc, parentViewGroup, false) as UserAuthDescView
    }

    @Module
    class PresenterModule(view: UserAuthDescView, controller: UserAuthDescController) : BasePresenter<UserAuthDescView, UserAuthDescController>(view, controller) {
        @Provides
        fun presenter() = UserAuthDescPresenter(view)
    }

    /**
     * Each getter is exposed to the component as a binding.
     */
    interface Dependency {
        fun getUserId(): String
        fun getFragment(): XhsFragment
        fun getParentComponent(): UserRelationPresenter
    }

    @dagger.Component(modules = [PresenterModule::class], dependencies = [Dependency::class])
    interface Component : BaseComponent<UserAuthDescController>
}
