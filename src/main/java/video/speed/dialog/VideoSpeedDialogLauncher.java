/*
 * Opens one of two speed dialogs for an activity and connects the dialog's Java listener to a
 * Kotlin function. show wraps the function in SpeedCallbackAdapter, then picks the landscape or
 * portrait dialog by the isLandscape flag and passes it the current speed and the adapter. The
 * chosen dialog is shown at once, and only one of the two is ever built per call.
 */
package video.speed.dialog;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.videofeed.speed.VideoSpeedSettingLandscapeDialog;
import com.lorvodex.matrix.videofeed.speed.VideoSpeedSettingPortraitDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VideoSpeedDialogLauncher {
    /**
     * Stateless singleton; show keeps nothing between calls, so the same instance can serve any
     * number of dialogs.
     */
    public static final VideoSpeedDialogLauncher INSTANCE = new VideoSpeedDialogLauncher();

    public final void show(XhsActivity activity, boolean isLandscape, float currentSpeed,
                           Function1<? super Float, Unit> selectedCallback) {
        SpeedCallbackAdapter callbackAdapter = new SpeedCallbackAdapter(selectedCallback);
        if (isLandscape) {
            new VideoSpeedSettingLandscapeDialog(activity, currentSpeed, callbackAdapter).show();
            return;
        }
        new VideoSpeedSettingPortraitDialog(activity, currentSpeed, callbackAdapter).show();
    }

    // Forwards non-null speed selections to the Kotlin callback
    public static final class SpeedCallbackAdapter implements SpeedSelectedListener {
        public final Function1<? super Float, Unit> selectedCallback;

        public SpeedCallbackAdapter(Function1<? super Float, Unit> selectedCallback) {
            this.selectedCallback = selectedCallback;
        }

        @Override
        public void onSpeedSelected(Float speed) {
            // A null selection is dropped here, so the Kotlin callback only receives non-null
            // values from this adapter.
            if (speed != null) {
                float floatValue = speed.floatValue();
                selectedCallback.invoke(floatValue);
            }
        }
    }
}
