/*
 * Builds the profile page's illegal-info section by inflating its view, creating an
 * IllegalInfoController and building a Dagger component from the parent's dependency plus a module
 * that wraps that view and controller. It returns a linker that holds all three. The module
 * supplies the presenter around the same view, and the parent must provide a fragment and a
 * UserRelationPresenter.
 */
package app.profile.illegal

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.foundation.framework.v2.XhsFragment
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.profile.newpage.illegalinfo.ProfileMainPageIllegalInfoView
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import app.profile.relation.UserRelationPresenter
import dagger.Component
import dagger.Module
import dagger.Provides

class IllegalInfoBuilder(dependency: IllegalInfoBuilder.IllegalInfoDependency) :
    BaseBuilder2<ProfileMainPageIllegalInfoView, IllegalInfoLinker, IllegalInfoBuilder.IllegalInfoDependency>(dependency) {

    /**
     * Each call inflates a fresh view and creates a fresh controller, so nothing is shared between
     * linkers from separate builds.
     */
    fun build(parentViewGroup: ViewGroup): IllegalInfoLinker {

        // The view is created before the component so the module can hand this same view to
        // the presenter it provides.
        val view = createView(parentViewGroup)
        val controller = IllegalInfoController()

        val component = app.profile.illegal.IllegalInfoComponent.builder()
                .illegalInfoDependency(dependency)
                .illegalInfoModule(IllegalInfoBuilder.IllegalInfoModule(view, controller))
                .build()

        return IllegalInfoLinker(view, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): ProfileMainPageIllegalInfoView {
        // With attachToRoot false the parent only supplies layout params and does not receive the
        // view; the cast fails at runtime if the layout's root is not a
        // ProfileMainPageIllegalInfoView.
        return inflater.inflate(R.layout.matrix_profile_mainpage_user_illegal_info, parentViewGroup, false)
                as ProfileMainPageIllegalInfoView
    }

    @Module
    class IllegalInfoModule(view: ProfileMainPageIllegalInfoView, controller: IllegalInfoController)
        : BasePresenter<ProfileMainPageIllegalInfoView, IllegalInfoController>(view, controller) {

        @Provides
        fun presenter(): IllegalInfoPresenter {
            // Each request gets a new presenter that wraps the view passed to the module.
            return IllegalInfoPresenter(view)
        }
    }

    @Component(modules = [IllegalInfoModule::class], dependencies = [IllegalInfoDependency::class])
    interface IllegalInfoComponent: BaseComponent<IllegalInfoController>

    interface IllegalInfoDependency {
        fun getFragment(): XhsFragment
        fun getRepo(): UserRelationPresenter
    }
}
