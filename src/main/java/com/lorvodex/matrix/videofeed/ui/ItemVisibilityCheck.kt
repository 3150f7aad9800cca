package com.lorvodex.matrix.videofeed.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.impression.isVisibleOnScreen

class ItemVisibilityCheck(
    private val layoutManager: LinearLayoutManager?
) :
    (Int, View) -> Boolean {
    /**
     * True only when the view is fully on screen and is the sole visible item, with first and last
     * both equal to position.
     */
    override fun invoke(position: Int, view: View): Boolean {
        val condition1 = view.isVisibleOnScreen(1.0f)
        // A missing layout manager reports -1 for both the first and last visible position
        return condition1 &&
            (layoutManager?.findFirstVisibleItemPosition() ?: -1) == position &&
            (layoutManager?.findLastVisibleItemPosition() ?: -1) == position
    }
}
