/* Stand-in for React Native (not served in the API this code uses): called members only. */
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
