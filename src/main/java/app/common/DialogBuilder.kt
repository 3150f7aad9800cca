/*
 * Builds an unfollow confirmation dialog from string resources and the caller's two button
 * listeners.
 */
package app.common

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.lorvodex.matrix.R

/** The confirmation asked before the viewer unfollows a user. */
object DialogBuilder {
    /**
     * The dialog is created but not shown, so the caller must call show. The negative button uses
     * the platform's own cancel label.
     */
    fun create(context: Context, onConfirm: DialogInterface.OnClickListener, onCancel: DialogInterface.OnClickListener): AlertDialog =
        AlertDialog.Builder(context)
            .setMessage(R.string.matrix_profile_unfollow_confirm)
            .setPositiveButton(R.string.matrix_profile_unfollow, onConfirm)
            .setNegativeButton(android.R.string.cancel, onCancel)
            .create()
}
