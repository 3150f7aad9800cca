package lib.app.matrix.feature.store

/** A new title for the store's category tab at [position]. */
data class TabTitleUpdate(val position: Int, val title: CharSequence)
