/*
 * Singleton that vibrates the device for the given number of milliseconds.
 */
package app.qrcode.sensor;

import android.content.Context;
import android.os.Vibrator;

import kotlin.jvm.internal.Intrinsics;

public final class VibratorHelper {
    public static final VibratorHelper INSTANCE;

    public final void vibrate(Context context, long milliseconds) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Object service = context.getSystemService(Context.VIBRATOR_SERVICE);
        // A missing service, or one that is not a Vibrator, becomes null, so the call does nothing
        // instead of throwing ClassCastException.
        Vibrator vibrator = (Vibrator)(service instanceof Vibrator ? service : null);
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }

    }

    static {
        VibratorHelper helper = new VibratorHelper();
        INSTANCE = helper;
    }
}
