/* Stand-in for React Native (not served in the API this code uses): called members only. */
package com.facebook.react.common;

public enum LifecycleState {
    BEFORE_CREATE, BEFORE_RESUME, RESUMED
}
