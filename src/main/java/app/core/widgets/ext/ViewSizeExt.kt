package app.core.widgets.ext

import android.view.View

/** Sets the space below the view's content (its bottom padding) to size pixels. */
fun View.setViewSize(size: Int) {
    setPadding(paddingLeft, paddingTop, paddingRight, size)
}
