/*
 * Shows a dialog saying the scanner lacks camera permission; its confirm button opens this
 * package's app details settings page, and cancel only closes it.
 */
package lib.shared.matrix.common.widget.guide;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lorvodex.matrix.R;

/**
 * Tells how to let the scanner use the camera, and opens this app's system settings page on request.
 */
public final class ScanGuide {
    private final Context context;

    /**
     * This context both builds the dialog and starts the settings page, so it must be able to show
     * a dialog, such as an activity.
     */
    public ScanGuide(Context context) {
        this.context = context;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.matrix_qr_camera_permission_not_open)
                .setMessage(R.string.matrix_qr_scan_guide)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.matrix_qr_go_to_open, (dialog, which) -> context.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null))))
                .show();
    }
}
