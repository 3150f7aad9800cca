/*
 * Mirror of the hidden-state constraints: writes the guide background and layout as visible and
 * the nickname, engages and nns views as gone into a caller-supplied ConstraintSet. Views change
 * only once the caller applies the set.
 */
package app.feed.item

import androidx.constraintlayout.widget.ConstraintSet
import android.view.View
import com.lorvodex.matrix.R

object FollowGuideShownConstraints : (ConstraintSet) -> Unit {

    private fun applyFollowGuideShown(set: ConstraintSet) {
        set.setVisibility(R.id.followGuideBackground, View.VISIBLE)
        set.setVisibility(R.id.followGuideLayout, View.VISIBLE)
        set.setVisibility(R.id.matrixNickNameView, View.GONE)
        set.setVisibility(R.id.engages, View.GONE)
        set.setVisibility(R.id.nns, View.GONE)
    }

    override fun invoke(constraintSet: ConstraintSet) {
        applyFollowGuideShown(constraintSet)
    }
}
