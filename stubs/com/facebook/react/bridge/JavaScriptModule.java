/* Stand-in for React Native (not served in the API this code uses): called members only. */
package com.facebook.react.bridge;

/** A JavaScript-side module that native code calls through a proxy. */
public interface JavaScriptModule {
}
