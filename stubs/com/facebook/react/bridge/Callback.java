/* Stand-in for React Native (not served in the API this code uses): called members only. */
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
