package com.lorvodex.matrix.notedetail.comment.menu

import app.dialog.CommentMenuDialog

/** The look that every comment menu shares: rounded corners and rows that show at once. */
object CommentMenuStyler {
    private const val CORNER_RADIUS_DP = 10f

    @JvmStatic
    fun render(dialog: CommentMenuDialog) {
        dialog.cornerRadius(CORNER_RADIUS_DP).layoutAnimation(null)
    }
}
