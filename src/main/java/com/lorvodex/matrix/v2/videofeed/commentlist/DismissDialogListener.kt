/*
 * Closes the delete confirmation dialog and does nothing else, leaving the comment untouched.
 */
package com.lorvodex.matrix.v2.videofeed.commentlist

import app.modules.widgets.dialog.ConfirmDialog
import app.modules.widgets.dialog.DialogButtonListener

internal class DismissDialogListener(private val dialog: ConfirmDialog) : DialogButtonListener {
    override fun onButtonClick() {
        this.dialog.dismiss()
    }
}
