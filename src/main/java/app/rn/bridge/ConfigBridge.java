/*
 * Host-supplied configuration and bundle-resolution service, reached through
 * BridgeDelegate.getConfigBridge, which may return null.
 */
package app.rn.bridge;

import android.app.Application;

public interface ConfigBridge {

    void init(Application application, String name);

    String getConfig(String key);

    boolean isEnabled(String key);

    void setDimensions(String key, int first, int second, int third);

    /** The path of the named bundle's main file. */
    String resolveBundleName(String bundleName);

    boolean isBundleReady(String bundleName);

    void clearBundleCache();
}
