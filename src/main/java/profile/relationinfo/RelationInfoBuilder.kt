/*
 * Builds the relation-info block by inflating its view, creating a RelationInfoController,
 * building a generated component from the dependency plus a scope holding view and controller, and
 * returning a RelationInfoLinker over all three. The dependency asks only for a fragment and a
 * tracking presenter, so any parent component implementing RelationInfoDependency, such as the
 * relationship-chain ActionComponent, can build it.
 */
package profile.relationinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import app.profile.relation.UserRelationPresenter
import com.lorvodex.foundation.framework.v2.XhsFragment
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.relationinfo.ProfileUserInfoRelationInfoView
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter

class RelationInfoBuilder(dependency: RelationInfoDependency) : BaseBuilder2<ProfileUserInfoRelationInfoView, RelationInfoLinker, RelationInfoBuilder.RelationInfoDependency>(dependency) {

    interface RelationInfoDependency {
        fun getFragment(): XhsFragment
        fun getTrackDependency(): UserRelationPresenter
    }

    class RelationInfoScope(view: ProfileUserInfoRelationInfoView, controller: RelationInfoController) : BasePresenter<ProfileUserInfoRelationInfoView, RelationInfoController>(view, controller) {
        fun presenter() = RelationInfoPresenter(view)
    }

    interface RelationInfoSubcomponent: BaseComponent<RelationInfoController>

    fun build(parentViewGroup: ViewGroup): RelationInfoLinker {
        val view = createView(parentViewGroup)
        val company2 = RelationInfoController()
        val builder = DaggerRelationInfoComponent.builder()
        builder.setComponent(dependency)
        /**
         * The same controller object goes into both the scope and the linker below, so both refer
         * to one controller.
         */
        builder.setModule(RelationInfoScope(view, company2))
        val component = builder.build()
        return RelationInfoLinker(view, company2, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): ProfileUserInfoRelationInfoView {
        // attachToRoot is false; the parent provides layout params only, and the caller adds the
        // returned view itself.
        return inflater.inflate(R.layout.matrix_profile_mainpage_user_relation_info_new, parentViewGroup, false) as ProfileUserInfoRelationInfoView
    }
}
