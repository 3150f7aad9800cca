/* Stand-in for React Native (not served in the API this code uses): called members only. */
package com.facebook.react.uimanager;

public interface UIBlock {
    void execute(NativeViewHierarchyManager nativeViewHierarchyManager);
}
