package com.lorvodex.matrix.notedetail.comment.menu

import app.dialog.CommentMenuDialog
import app.modules.widgets.dialog.ConfirmDialog

/** The look that every comment menu shares: rounded corners and rows that show at once. */
object CommentMenuStyler {
    private const val CORNER_RADIUS_DP = 10f

    /** How much a comment menu's confirm dialog dims the page behind it. */
    private const val CONFIRM_DIM_AMOUNT = 0.5f

    @JvmStatic
    fun render(dialog: CommentMenuDialog) {
        dialog.cornerRadius(CORNER_RADIUS_DP).layoutAnimation(null)
    }

    /** A confirm dialog opened from a comment menu dims the page behind it as the menu does. */
    @JvmStatic
    fun applyStyle(dialog: ConfirmDialog) {
        dialog.window?.setDimAmount(CONFIRM_DIM_AMOUNT)
    }
}
