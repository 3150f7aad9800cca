/* Stand-in for React Native (not served in the API this code uses): called members only. */
package com.facebook.react.bridge;

import java.util.Collection;

public interface CatalystInstance {
    <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface);

    NativeModule getNativeModule(String moduleName);

    Collection<NativeModule> getNativeModules();

    <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface);

    String getSourceURL();

    boolean isDestroyed();

    void destroy();
}
