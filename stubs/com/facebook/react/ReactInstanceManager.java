/* Stand-in for React Native (not served in the API this code uses): called members only. */
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.uimanager.UIManagerModule;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds one React instance: the packages' native modules on a bridge, the bundle its loader gave, and the root
 * views showing it. The context is made at once on the calling thread (there is no JavaScript thread).
 */
public class ReactInstanceManager {
    private final Application application;
    private final JSBundleLoader bundleLoader;
    private final List<ReactPackage> packages;
    private final boolean useDeveloperSupport;
    private final NativeModuleCallExceptionHandler exceptionHandler;
    private final List<ReactInstanceEventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<ReactRootView> attachedRootViews = new ArrayList<>();
    private LifecycleState lifecycleState;
    private ReactContext currentReactContext;
    private boolean startedCreatingContext;
    private boolean devOptionsShown;
    private DefaultHardwareBackBtnHandler backBtnHandler;
    private Activity backBtnActivity;

    ReactInstanceManager(Application application, JSBundleLoader bundleLoader, List<ReactPackage> packages,
            boolean useDeveloperSupport, LifecycleState initialLifecycleState,
            NativeModuleCallExceptionHandler exceptionHandler) {
        this.application = application;
        this.bundleLoader = bundleLoader;
        this.packages = new ArrayList<>(packages);
        this.useDeveloperSupport = useDeveloperSupport;
        this.lifecycleState = initialLifecycleState;
        this.exceptionHandler = exceptionHandler;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.add(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.remove(listener);
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public boolean hasStartedCreatingInitialContext() {
        return startedCreatingContext;
    }

    public List<ReactPackage> getPackages() {
        return new ArrayList<>(packages);
    }

    public boolean getDevSupportEnabled() {
        return useDeveloperSupport;
    }

    public void createReactContextInBackground() {
        if (startedCreatingContext) {
            return;
        }
        startedCreatingContext = true;
        ReactApplicationContext context = new ReactApplicationContext(application);
        List<NativeModule> modules = new ArrayList<>();
        // Only UIManagerModule comes ahead of the packages' modules here, where React Native first
        // adds its whole core package of modules.
        modules.add(new UIManagerModule(context));
        for (ReactPackage reactPackage : packages) {
            modules.addAll(reactPackage.createNativeModules(context));
        }
        CatalystInstanceImpl catalystInstance = new CatalystInstanceImpl(modules);
        context.initializeWithInstance(catalystInstance);
        ReactMarker.logMarker(ReactMarkerConstants.CREATE_CATALYST_INSTANCE_END);
        for (NativeModule module : modules) {
            module.initialize();
        }
        try {
            if (bundleLoader != null) {
                bundleLoader.loadScript(catalystInstance);
            }
        } catch (RuntimeException e) {
            if (exceptionHandler == null) {
                throw e;
            }
            exceptionHandler.handleException(e);
        }
        currentReactContext = context;
        if (lifecycleState == LifecycleState.RESUMED && backBtnActivity != null) {
            context.onHostResume(backBtnActivity);
        }
        for (ReactRootView rootView : new ArrayList<>(attachedRootViews)) {
            rootView.showApplication(catalystInstance);
        }
        for (ReactInstanceEventListener listener : listeners) {
            listener.onReactContextInitialized(context);
        }
    }

    void attachRootView(ReactRootView rootView) {
        if (!attachedRootViews.contains(rootView)) {
            attachedRootViews.add(rootView);
        }
        if (currentReactContext != null) {
            rootView.showApplication((CatalystInstanceImpl) currentReactContext.getCatalystInstance());
        } else {
            createReactContextInBackground();
        }
    }

    void detachRootView(ReactRootView rootView) {
        attachedRootViews.remove(rootView);
    }

    public LifecycleState getLifecycleState() {
        return lifecycleState;
    }

    public void onHostResume(Activity activity) {
        onHostResume(activity, null);
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler handler) {
        backBtnActivity = activity;
        backBtnHandler = handler;
        lifecycleState = LifecycleState.RESUMED;
        if (currentReactContext != null) {
            currentReactContext.onHostResume(activity);
        }
    }

    public void onHostPause() {
        lifecycleState = LifecycleState.BEFORE_RESUME;
        if (currentReactContext != null) {
            currentReactContext.onHostPause();
        }
    }

    public void onHostPause(Activity activity) {
        onHostPause();
    }

    public void onHostDestroy() {
        lifecycleState = LifecycleState.BEFORE_CREATE;
        backBtnActivity = null;
        if (currentReactContext != null) {
            currentReactContext.onHostDestroy();
        }
    }

    public void onHostDestroy(Activity activity) {
        if (activity == backBtnActivity) {
            onHostDestroy();
        }
    }

    public void destroy() {
        onHostDestroy();
        if (currentReactContext != null && currentReactContext.getCatalystInstance() != null) {
            currentReactContext.getCatalystInstance().destroy();
            ReactMarker.logMarker(ReactMarkerConstants.DESTROY_CATALYST_INSTANCE_END);
        }
        currentReactContext = null;
        startedCreatingContext = false;
        attachedRootViews.clear();
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (currentReactContext != null) {
            currentReactContext.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * This only forwards the intent, unlike React Native, which also sends a VIEW intent's URI to
     * JavaScript as a new-intent event before forwarding.
     */
    public void onNewIntent(Intent intent) {
        if (currentReactContext != null) {
            currentReactContext.onNewIntent(intent);
        }
    }

    /** With no JavaScript to handle the back press, it goes straight to the default handler. */
    public void onBackPressed() {
        if (backBtnHandler != null) {
            backBtnHandler.invokeDefaultOnBackPressed();
        }
    }

    /**
     * This shows no dialog, unlike React Native, which opens its developer menu; it only records,
     * for isDevOptionsShown, whether developer support was on.
     */
    public void showDevOptionsDialog() {
        devOptionsShown = useDeveloperSupport;
    }

    public boolean isDevOptionsShown() {
        return devOptionsShown;
    }
}
