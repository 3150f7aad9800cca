/*
 * Changes a single margin of a view, copying the other three from its current MarginLayoutParams.
 */
package app.ui.margin

import android.view.View
import android.view.ViewGroup.MarginLayoutParams

object MarginHelper {
    /**
     * 设置 View 的 topMargin
     */
    fun setTopMargin(view: View, TopMargin: Int) {
        // The cast throws if layoutParams is null or not a MarginLayoutParams. The params object
        // is changed in place.
        val params: MarginLayoutParams = view.layoutParams as MarginLayoutParams
        params.setMargins(
            params.leftMargin,
            TopMargin,
            params.rightMargin,
            params.bottomMargin
        )
    }

    /**
     * 设置 View 的 bottomMargin
     */
    fun setBottomMargin(view: View, BottomMargin: Int) {
        val params: MarginLayoutParams = view.layoutParams as MarginLayoutParams
        params.setMargins(
            params.leftMargin,
            params.topMargin,
            params.rightMargin,
            BottomMargin
        )
    }
}
