/*
 * A dialog click listener that ignores every click. UserInfoController passes the shared instance
 * as the second listener of its unfollow confirmation dialog.
 */
package app.videofeed.userinfo;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    public NoOpClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
