/*
 * Turns a measure spec into a size: AT_MOST caps the desired size at the spec size, and any other
 * mode returns the desired size.
 */
package com.lorvodex.matrix.v2.widget.indexbar

import android.view.View

object MeasureResolver : (Int, Int, Int) -> Int {

    override fun invoke(size: Int, mode: Int, default: Int): Int =
            resolveSize(size, mode, default)


    fun resolveSize(size: Int, mode: Int, default: Int): Int {
        var result = default
        if (mode == View.MeasureSpec.AT_MOST) {
            result = Math.min(default, size)
        }
        return result
    }
}
