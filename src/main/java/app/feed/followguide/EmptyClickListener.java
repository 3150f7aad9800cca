/*
 * Click listener that does nothing; FollowGuidePresenter passes the shared INSTANCE as the second
 * listener of its confirm dialog.
 */
package app.feed.followguide;

import android.content.DialogInterface;

public final class EmptyClickListener implements DialogInterface.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    public EmptyClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
