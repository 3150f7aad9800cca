package app.navigation.init;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;

/**
 * Initializes the Baidu map SDK once with the stored Application, GCJ02 coordinates and HTTPS
 * enabled.
 */
public final class MapSdkInitializer {
    public static boolean initialized;

    static {
        new MapSdkInitializer();
    }

    public static final void init() {
        if (!initialized) {
            SDKInitializer.initialize(AppHolder.INSTANCE.getApplication());
            SDKInitializer.setCoordType(CoordType.GCJ02);
            SDKInitializer.setHttpsEnable(true);
            // Set only after all three calls return, so an exception leaves it false and the next
            // init tries again.
            initialized = true;
        }
    }

}
