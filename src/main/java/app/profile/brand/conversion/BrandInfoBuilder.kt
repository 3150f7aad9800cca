/*
 * Creates the brand information block of a profile page. build casts the inflated
 * ProfileUserInfoBrandInfoView and creates a ConversionController. It builds a Dagger component
 * from the outer Dependency and a PresenterModule holding view and controller. PresenterModule
 * provides ConversionPresenter, and Dependency adds the fragment and UserRelationPresenter. The
 * resulting ConversionLinker holds view, controller and component together.
 */
package app.profile.brand.conversion

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.foundation.framework.v2.XhsFragment
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.brand.ProfileUserInfoBrandInfoView
import app.profile.relation.UserRelationPresenter
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import dagger.Module
import dagger.Provides

class BrandInfoBuilder(dependency: Dependency) : BaseBuilder2<ProfileUserInfoBrandInfoView, ConversionLinker, BrandInfoBuilder.Dependency>(dependency) {

    fun build(parentViewGroup: ViewGroup): ConversionLinker {
        // The cast throws ClassCastException if the inflated root is not a
        // ProfileUserInfoBrandInfoView.
        val userInfoBrandInfoView: ProfileUserInfoBrandInfoView = createView(parentViewGroup) as ProfileUserInfoBrandInfoView
        val controller = ConversionController()
        // If either builder call is missing, build() throws IllegalStateException, because both
        // the dependency and the module with constructor arguments must be supplied.
        val component = DaggerConversionComponent.builder()
                .dependencies(dependency)
                .conversionModule(PresenterModule(userInfoBrandInfoView, controller))
                .build()
        return ConversionLinker(userInfoBrandInfoView, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): ProfileUserInfoBrandInfoView {
        // attachToRoot is false, so the parent only provides layout params here.
        return inflater.inflate(R.layout.matrix_profile_mainpage_user_brand_info, parentViewGroup, false) as ProfileUserInfoBrandInfoView
    }

    @Module
    class PresenterModule(view: ProfileUserInfoBrandInfoView, controller: ConversionController) :
            BasePresenter<ProfileUserInfoBrandInfoView, ConversionController>(view, controller) {
        @Provides
        fun presenter() = ConversionPresenter(view)
    }

    /**
     * Its two getters become bindings of the component graph.
     */
    interface Dependency {
        fun getFragment(): XhsFragment
        fun getParentComponent(): UserRelationPresenter
    }

    @dagger.Component(modules = [PresenterModule::class], dependencies = [Dependency::class])
    interface Component : BaseComponent<ConversionController>
}
