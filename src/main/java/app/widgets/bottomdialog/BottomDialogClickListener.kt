package app.widgets.bottomdialog

/** Hears the id of the [BottomDialog] row tapped. */
fun interface BottomDialogClickListener {
    fun onClick(id: Int)
}
