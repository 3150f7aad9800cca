/*
 * Builds the relationship-chain section of a profile page by inflating its view, creating a
 * UserProfileController, building a generated ActionComponent from the dependency plus a scope
 * holding view and controller, and returning a RelationChainRouter over all three. ActionComponent
 * also extends RelationInfoBuilder.RelationInfoDependency, so the router can hand it straight to
 * the nested relation-info builder, whose fragment and tracking needs match methods this
 * dependency already declares.
 */
package app.profile.user.controller

import android.view.LayoutInflater
import android.view.ViewGroup
import app.profile.relation.UserRelationPresenter
import com.lorvodex.foundation.framework.v2.XhsFragment
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.relationshipchain.UserRelationshipChainView
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import profile.relationinfo.RelationInfoBuilder

class RelationChainBuilder(dependency: RelationChainDependency) : BaseBuilder2<UserRelationshipChainView, RelationChainRouter, RelationChainBuilder.RelationChainDependency>(dependency) {
    interface RelationChainDependency {
        fun getUserId(): String
        fun getFragment(): XhsFragment
        fun getTrackDependency(): UserRelationPresenter
    }

    class RelationChainScope(view: UserRelationshipChainView, controller: UserProfileController) : BasePresenter<UserRelationshipChainView, UserProfileController>(view, controller) {
        fun presenter() = RelationshipChainPresenter(view)
    }

    interface ActionComponent : BaseComponent<UserProfileController>, RelationInfoBuilder.RelationInfoDependency

    fun build(parentViewGroup: ViewGroup): RelationChainRouter {
        val view = createView(parentViewGroup)
        val userProfileController = UserProfileController()
        val builder = DaggerActionComponent.builder()
        builder.setComponent(dependency)
        // The scope gets the same controller instance that is passed to the router below, so the
        // component and the router share one controller.
        builder.setModule(RelationChainScope(view, userProfileController))
        val action = builder.build()
        return RelationChainRouter(view, userProfileController, action)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): UserRelationshipChainView {
        // attachToRoot is false, so the view comes back unattached; the parent only supplies
        // layout params, and the caller adds it.
        return inflater.inflate(R.layout.matrix_profile_new_page_relationship, parentViewGroup, false) as UserRelationshipChainView
    }
}
