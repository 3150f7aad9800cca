package app.utils.view

import android.view.View

/** Runs action on each click of the view. */
fun View.bindClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
