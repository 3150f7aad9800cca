/* Stand-in for React Native (not served in the API this code uses): called members only. */
package com.facebook.react.bridge;

public enum ReactMarkerConstants {
    CREATE_CATALYST_INSTANCE_END, DESTROY_CATALYST_INSTANCE_END, CONTENT_APPEARED
}
