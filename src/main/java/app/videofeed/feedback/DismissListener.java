/*
 * Ends the feedback router's lifecycle when its dialog is dismissed, pairing with the
 * dispatchAttach call in FeedbackDialogCallback.
 */
package app.videofeed.feedback;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final VideoFeedbackRouter router;

    public DismissListener(VideoFeedbackRouter router2) {
        this.router = router2;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        this.router.dispatchDetach();
    }
}
