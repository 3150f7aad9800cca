/*
 * Shows debug text in a plain alert dialog. OK only closes the dialog, and the neutral copy button
 * puts the whole text on the clipboard with no label.
 */
package app.debug;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Shows a note's debug information as text, which can be copied.
 */
public final class DebugInfoDialog {
    private DebugInfoDialog() {
    }

    public static void show(Context context, String debugInfo) {
        new AlertDialog.Builder(context)
                .setMessage(debugInfo)
                .setPositiveButton(android.R.string.ok, null)
                .setNeutralButton(android.R.string.copy, (dialog, which) -> {
                    // The clipboard service is looked up only when the copy button is pressed,
                    // through the context that was passed to show.
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, debugInfo));
                })
                .show();
    }
}
