package com.lorvodex.matrix.base.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.lorvodex.matrix.R;

/**
 * Tells the user how many of their friends were found: the phone contacts on the app and, once Weibo is linked, its
 * friends and how many of them are on the app.
 */
public final class FriendCountDialog {
    private FriendCountDialog() {
    }

    public static AlertDialog show(Activity activity, int contactUserCount, int weiboFriendCount, int weiboUserCount,
                                   boolean weiboAuthorized) {
        String message = activity.getString(R.string.matrix_friend_count_contacts, contactUserCount);
        if (weiboAuthorized) {
            message += "\n" + activity.getString(R.string.matrix_friend_count_weibo, weiboFriendCount, weiboUserCount);
        }
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.matrix_friend_count_title)
                .setMessage(message)
                .setPositiveButton(R.string.matrix_permission_positive_tips, null)
                .show();
    }
}
