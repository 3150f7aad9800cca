/*
 * Impression filter that ignores the position and defers to isViewVisible with threshold 0.5f.
 */
package app.profile.compilation

import android.view.View
import app.impression.isViewVisible

object ImpressionVisibilityFilter: (Int, View) -> Boolean {
    override fun invoke(position: Int, view: View): Boolean {
        return view.isViewVisible(0.5f)
    }
}
