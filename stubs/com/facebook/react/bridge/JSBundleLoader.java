/* Stand-in for React Native (not served in the API this code uses): called members only. */
package com.facebook.react.bridge;

public abstract class JSBundleLoader {
    /** Loads the bundle through the delegate and returns its source URL. */
    public abstract String loadScript(JSBundleLoaderDelegate delegate);
}
