/*
 * Writes the follow-guide hidden state into a caller-supplied ConstraintSet: the guide background
 * and layout become gone, and the nickname, engages and nns views become visible. Views change
 * only once the caller applies the set.
 */
package app.feed.item

import androidx.constraintlayout.widget.ConstraintSet
import android.view.View
import com.lorvodex.matrix.R

object FollowGuideHiddenConstraints : (ConstraintSet) -> Unit {

    private fun applyFollowGuideHidden(set: ConstraintSet) {
        set.setVisibility(R.id.followGuideBackground, View.GONE)
        set.setVisibility(R.id.followGuideLayout, View.GONE)
        set.setVisibility(R.id.matrixNickNameView, View.VISIBLE)
        set.setVisibility(R.id.engages, View.VISIBLE)
        set.setVisibility(R.id.nns, View.VISIBLE)
    }

    override fun invoke(constraintSet: ConstraintSet) {
        applyFollowGuideHidden(constraintSet)
    }
}
