package app.tracking.info;

import android.content.Context;
import android.provider.Settings;

/**
 * The device id the agent reports: the Android id of this device (per app signing key).
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
