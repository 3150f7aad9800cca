/*
 * Vibrates the device for durationMs milliseconds and does nothing when no vibrator service is
 * returned.
 */
package app.text.style;

import android.content.Context;
import android.os.Vibrator;

public class Vibration {

    public static void vibrate(Context context, long durationMs) {
        Vibrator vibrator =   (Vibrator)context.getSystemService(context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(durationMs);
        }
    }
}
