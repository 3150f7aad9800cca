package app.core.matrix.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.lorvodex.matrix.R

class DialogUtils {
    companion object {
        /** The question asked before an unfollow: [confirm] on the unfollow button, [cancel] on the other. */
        fun create(context: Context, confirm: DialogInterface.OnClickListener, cancel: DialogInterface.OnClickListener): AlertDialog =
            AlertDialog.Builder(context)
                .setMessage(R.string.matrix_unfollow_confirm)
                .setPositiveButton(R.string.matrix_unfollow, confirm)
                .setNegativeButton(android.R.string.cancel, cancel)
                .create()
    }
}
