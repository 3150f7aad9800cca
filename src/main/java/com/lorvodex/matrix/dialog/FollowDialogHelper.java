package com.lorvodex.matrix.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.lorvodex.matrix.R;

/**
 * The dialog that asks before an unfollow: the confirm button runs the caller's listener, the cancel button runs
 * the given cancel listener.
 */
public final class FollowDialogHelper {

    private FollowDialogHelper() {
    }

    public static Dialog createUnfollowDialog(Activity activity, DialogInterface.OnClickListener confirmListener,
                                              DialogInterface.OnClickListener cancelListener) {
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.matrix_unfollow_confirm)
                .setPositiveButton(R.string.matrix_unfollow, confirmListener)
                .setNegativeButton(R.string.matrix_cancel, cancelListener)
                .create();
    }

    /** Closes the dialog and changes nothing. */
    public static final class CancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
