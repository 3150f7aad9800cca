/*
 * Logs each RecyclerView child's attach and detach under the "recyclerView" tag, labels the line
 * with the text of the child's debug_position_tv view, and marks it ✅ on attach or ❌ on detach.
 */
package com.lorvodex.matrix.videofeed.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.error.ErrorLogger
import com.lorvodex.matrix.R

class DebugAttachListener: RecyclerView.OnChildAttachStateChangeListener {
    /**
     * findViewById is used without a null check, so every child attached to a list with this
     * listener must contain a TextView with id debug_position_tv.
     */
    override fun onChildViewAttachedToWindow(view: View) {
            ErrorLogger.log(
                "recyclerView",
                "onChildViewAttachedToWindow ${view.findViewById<TextView>(R.id.debug_position_tv).text} ✅"
            )

    }

    override fun onChildViewDetachedFromWindow(view: View) {
            ErrorLogger.log(
                "recyclerView",
                "onChildViewDetachedFromWindow  ${view.findViewById<TextView>(R.id.debug_position_tv).text} ❌"
            )

    }

}
