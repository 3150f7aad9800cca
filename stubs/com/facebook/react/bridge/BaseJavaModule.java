/* Stand-in for React Native (not served in the API this code uses): called members only. */
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseJavaModule implements NativeModule {
    public Map<String, Object> getConstants() {
        return new HashMap<>();
    }

    @Override
    public void initialize() {
    }

    @Override
    public void onCatalystInstanceDestroy() {
    }
}
