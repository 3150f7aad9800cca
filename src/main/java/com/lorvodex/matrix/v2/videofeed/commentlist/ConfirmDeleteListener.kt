/*
 * Runs on the confirm button of the delete dialog: asks the menu listener's controller to delete
 * its comment, then closes the dialog.
 */
package com.lorvodex.matrix.v2.videofeed.commentlist

import app.modules.widgets.dialog.ConfirmDialog
import app.modules.widgets.dialog.DialogButtonListener

internal class ConfirmDeleteListener(
    private val dialog: ConfirmDialog,
    private val listener: CommentMenuClickListener
) : DialogButtonListener {
    override fun onButtonClick() {
        this.listener.controller.deleteComment(this.listener.bean)
        this.dialog.dismiss()
    }
}
