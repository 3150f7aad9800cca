/* Stand-in for React Native (not served in the API this code uses): called members only. */
package com.facebook.react.bridge;

public interface JSBundleLoaderDelegate {
    void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously);
}
