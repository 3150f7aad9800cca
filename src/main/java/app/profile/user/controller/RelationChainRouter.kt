/*
 * Router for the relationship-chain view that, when attached, builds the relation-info child, lays
 * it out below the follow info in the ConstraintLayout and registers it as a child before the base
 * attach logic runs.
 */
package app.profile.user.controller

import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.relationshipchain.UserRelationshipChainView
import app.framework.BaseLinker
import profile.relationinfo.RelationInfoBuilder

class RelationChainRouter(
    view: UserRelationshipChainView,
    controller: UserProfileController,
    component: RelationChainBuilder.ActionComponent,
) : BaseLinker<UserRelationshipChainView, UserProfileController, RelationChainRouter, RelationChainBuilder.ActionComponent>(
    view,
    controller,
    component
) {
    fun attachRelationInfo() {
        val linker = RelationInfoBuilder(component).build(view)
        // Cast expects the new view's params to be ConstraintLayout params; they are edited in
        // place and then passed to addView.
        val params = linker.view.layoutParams as ConstraintLayout.LayoutParams
        params.topToBottom = R.id.followInfo
        // 15dp below the follow info
        params.topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics).toInt()
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.addView(linker.view, params)
        attachChild(linker)
    }

    override fun onAttach() {
        // The child is attached before super.onAttach, so it already exists when the base attach
        // logic runs.
        attachRelationInfo()
        super.onAttach()
    }
}
