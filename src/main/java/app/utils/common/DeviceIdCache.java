package app.utils.common;

/**
 * The device id that tracking and uploads stamp on what they send: read once by {@link #init()} and kept.
 */
public final class DeviceIdCache {
    private static volatile String deviceId;

    private DeviceIdCache() {
    }

    public static void init() {
        deviceId = DeviceUtils.getDeviceId();
    }

    public static String getDeviceId() {
        if (deviceId == null) {
            init();
        }
        return deviceId;
    }
}
