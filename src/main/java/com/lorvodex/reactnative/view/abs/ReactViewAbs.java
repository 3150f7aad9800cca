/*
 * Provides a FrameLayout base that hosts a TaggedRootView for one React Native bundle. It forwards
 * host Activity lifecycle calls and back presses to the ReactInstanceManager that subclasses
 * resolve by the root view's tag. setupReactView must run first: it stores the bundle type as that
 * tag, reads the dev-support flag, registers the appear callback and adds the root view and the
 * optional dev button. The appear callback sets viewAppeared, which decides whether listeners run
 * at once and whether onViewAppear emits events. attachActivity undoes the registration and may
 * replace the instance.
 */
package com.lorvodex.reactnative.view.abs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.ScopeProvider;
import com.lorvodex.reactnative.R;
import com.lorvodex.redreactnative.bridge.ReactJSBridgeModule;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.rn.bridge.module.ReactJsBridgePackage;
import app.log.LogBuilder;
import app.log.LogCategory;
import rn.instance.cache.InstanceCacheManager;
import app.rn.bridge.BridgeRegistry;
import app.rn.bridge.ConfigBridge;
import app.rn.bridge.LogReporter;
import rn.events.EventEmitter;
import rn.events.ViewEventType;
import app.rn.view.ReactViewPool;
import app.hammer.react.TaggedRootView;
import app.utils.display.DensityUtils;

public abstract class ReactViewAbs extends FrameLayout {
    /**
     * Created in the constructor but added to this layout only by setupViewAppearCallback; its
     * tag, set in setupReactView, is the key for every manager lookup here.
     */
    public final TaggedRootView rootView;
    /**
     * Only the accessors below use this field; the lifecycle methods look the manager up by tag
     * instead.
     */
    public ReactInstanceManager reactInstanceManager;
    /**
     * Set in setupReactView from ConfigBridge.isEnabled for the bundle type, and false without a
     * ConfigBridge; together with isDevSupportEnabled it gates the dev button and the overlay
     * permission request.
     */
    public boolean bundleDevSupport;
    public boolean rnContextInit;
    public boolean viewIsFont;
    public final ImageView devButton;
    /**
     * Pending one-shot listener: it is invoked and cleared on the first appear, cleared in
     * attachActivity, and replaced by each setViewAppearListener call made before the view
     * appears.
     */
    public Function0<Unit> viewAppearCallback;
    /**
     * Set true on the first appear callback and not reset here, so afterwards onViewAppear and
     * setViewAppearListener act immediately.
     */
    public boolean viewAppeared;

    /**
     * Held as a single instance so removeReactInstanceEventListener receives the same object that
     * was added.
     */
    public final ReactInstanceManager.ReactInstanceEventListener reactContextInitListener = new ReactInstanceManager.ReactInstanceEventListener() {
        @Override
        public final void onReactContextInitialized(ReactContext it) {
            // attachActivity removes this listener when the view is torn down.
            ReactViewAbs.this.setRnContextInit(true);
        }
    };

    static {
        new Companion(
                null
        );
    }

    public ReactViewAbs(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both child views are only built here; setupReactView decides whether and when they are
        // attached.
        this.devButton = new ImageView(context);
        this.rootView = new TaggedRootView(context);
    }

    public abstract boolean isInstanceReady(ReactInstanceManager manager);

    public abstract void onActivityCreated(Activity activity);

    public abstract String getReactBundleType();

    public abstract ReactInstanceManager findReactInstanceManager(String tag);

    public abstract String getBundlePath();

    public final boolean getMBundleDevSupport() {
        return this.bundleDevSupport;
    }

    public final void setMBundleDevSupport(boolean bundleDevSupport) {
        this.bundleDevSupport = bundleDevSupport;
    }

    public final boolean getRnContextInit() {
        return this.rnContextInit;
    }

    public final void setRnContextInit(boolean rnContextInit) {
        this.rnContextInit = rnContextInit;
    }

    public final boolean getViewIsFont() {
        return this.viewIsFont;
    }

    public final void setViewIsFont(boolean viewIsFont) {
        this.viewIsFont = viewIsFont;
    }

    public final TaggedRootView getMView() {
        return this.rootView;
    }

    public final ReactInstanceManager getMReactInstanceManager() {
        return this.reactInstanceManager;
    }

    public final void setMReactInstanceManager(ReactInstanceManager reactInstanceManager) {
        this.reactInstanceManager = reactInstanceManager;
    }

    /**
     * The manager is looked up once and captured, so the appear callback reads the context from
     * this manager rather than a fresh lookup; with no manager, no init listener is added and
     * REACT_VIEW_READY is sent with a null context.
     */
    public final void setupViewAppearCallback() {
        final ReactInstanceManager it = this.findReactInstanceManager(this.rootView.getMytag());
        if (it != null) {
            it.addReactInstanceEventListener(this.reactContextInitListener);
        }

        this.rootView.setViewAppearCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The flag is set before the pending callback runs, so a setViewAppearListener
                // call made inside that callback invokes its argument directly instead of storing
                // it.
                ReactViewAbs.this.viewAppeared = true;
                Function0<Unit> callback = ReactViewAbs.this.viewAppearCallback;
                if (callback != null) {
                    callback.invoke();
                }
                ReactViewAbs.this.viewAppearCallback = null;
                ReactContext context = null;
                if (it != null) {
                    context = it.getCurrentReactContext();
                }
                EventEmitter.instance.sendEvent(context, ViewEventType.REACT_VIEW_READY.getType(), "true");
                return Unit.INSTANCE;
            }
        });
        this.addView(this.rootView);
    }

    public final void setupDevButton() {
        // throttleFirst passes the first click and drops further clicks within the next 500 ms;
        // for example, taps at 0, 200 and 600 ms act at 0 and 600 ms.
        Observable<Unit> clicks = com.jakewharton.rxbinding3.view.RxView.clicks(this.devButton).throttleFirst(500L, TimeUnit.MILLISECONDS);
        // ScopeProvider.UNBOUND ties the subscription to no lifecycle, so AutoDispose does not
        // dispose it by itself; errors go to ErrorLogger.
        ObservableSubscribeProxy<Unit> autoDisposable = clicks.as(AutoDispose.<Unit>autoDisposable(ScopeProvider.UNBOUND));
        autoDisposable.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit it) {

                ReactViewAbs.this.resumeReactInstance();
            }
        }, (Consumer)ErrorLogger.INSTANCE);
        this.devButton.setLayoutParams((ViewGroup.LayoutParams)(new ViewGroup.LayoutParams(DensityUtils.dp2px(35.0F), DensityUtils.dp2px(35.0F))));
        this.devButton.setImageResource(R.drawable.xyreactnative_icon_captain_stars_5);
        if (this.isDevSupportEnabled() && this.bundleDevSupport) {
            // These params replace the ones set on the button above when it is added; leftMargin
            // is 300 raw pixels, not passed through dp2px as the size is.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dp2px(35.0F), DensityUtils.dp2px(35.0F));
            params.leftMargin = 300;
            this.addView(this.devButton, (ViewGroup.LayoutParams)params);
        }

    }

    /**
     * Despite its name, it only opens the React Native dev options dialog for the tagged manager,
     * and does nothing when no manager is found.
     */
    public final void resumeReactInstance() {
        ReactInstanceManager manager = this.findReactInstanceManager(this.rootView.getMytag());
        if (manager != null) {
            manager.showDevOptionsDialog();
        }

    }

    /**
     * This tears down the view's link to the instance. It clears the appear callback, removes the
     * init listener and unregisters from ReactViewPool. If no manager is found, nothing is
     * undone.
     */
    public void attachActivity(final Activity activity) {
        ReactInstanceManager it = this.findReactInstanceManager(this.rootView.getMytag());
        if (it != null) {
            it.onHostPause(activity);
            boolean ready = this.isInstanceReady(it);
            // If the subclass reports the instance as not ready, it is destroyed, and on API 23
            // and above a new instance for the same bundle type is preloaded through
            // InstanceCacheManager using the activity's Application.
            if (!ready) {
                it.destroy();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    InstanceCacheManager cacheManager = InstanceCacheManager.INSTANCE;
                    Application application = activity.getApplication();
                    cacheManager.preloadInstance(application, this.getReactBundleType());
                }
            }

            // The appear callback is cleared before unmounting, and the pool entry added in
            // onActivityStarted is removed last.
            this.rootView.clearViewAppearCallback();
            this.rootView.unmountReactApplication();
            it.removeReactInstanceEventListener(reactContextInitListener);

            this.viewAppearCallback = null;
            ReactViewPool.INSTANCE.removeView(this);
        }

    }

    public final void onActivityStarted(Activity activity) {
        // Registers this view in ReactViewPool for the activity before the subclass hook runs.
        ReactViewPool.INSTANCE.addView(activity, this);
        this.onActivityCreated(activity);
    }

    public final void onActivityResumed(Activity activity) {
        ReactInstanceManager manager = this.findReactInstanceManager(this.rootView.getMytag());
        if (manager != null) {
            ReactContext context = manager.getCurrentReactContext();
            Activity currentActivity;
            if (context != null) {
                currentActivity = context.getCurrentActivity();
            } else {
                currentActivity = null;
            }

            // A missing React context gives a null current activity. That counts as a different
            // activity, so onHostDestroy(activity) runs. For the same
            // activity, it runs only when the state is not RESUMED. onHostResume(activity) always runs.
            boolean otherActivity = !Objects.equals(currentActivity, activity);
            boolean needsResume;
            if (!otherActivity) {
                LifecycleState state = manager.getLifecycleState();
                needsResume = state != LifecycleState.RESUMED;
            } else {
                needsResume = otherActivity;
            }

            if (needsResume) {
                manager.onHostDestroy(activity);
            }

            manager.onHostResume(activity);
        }
    }

    public final void onActivityPaused(Activity activity) {
        ReactInstanceManager manager = this.findReactInstanceManager(this.rootView.getMytag());
        if (manager != null) {
            manager.onHostPause(activity);
        }
    }

    public final void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ReactInstanceManager manager = this.findReactInstanceManager(this.rootView.getMytag());
        if (manager != null) {
            manager.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * Returns true, consuming the back press, only when the JS bridge module asks for back
     * presses; onBackPressed then goes to the tagged manager if one exists, and true is returned
     * even without one. With no React context or no bridge module the result is false.
     */
    public final boolean interceptKeyBack() {
        ReactJSBridgeModule bridge = null;
        ReactContext context = this.getReactContext();
        if (context != null) {
            bridge = (ReactJSBridgeModule) context.getNativeModule(ReactJsBridgePackage.Companion.getBridgeClass());
        }

        if (bridge != null && bridge.getShouldInterceptKeyBack()) {
            ReactInstanceManager manager = this.findReactInstanceManager(this.rootView.getMytag());
            if (manager != null) {
                manager.onBackPressed();
            }
            return true;
        } else {
            return false;
        }
    }

    public final void requestOverlayPermission(Activity activity) {
        // The SDK check comes before Settings.canDrawOverlays, which exists only from API 23, so
        // the && chain stops before that call on older devices; the request opens the overlay
        // settings screen for this app's package.
        if (this.isDevSupportEnabled() && this.bundleDevSupport && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())), 1000);
        }

    }

    public final boolean isDevSupportEnabled() {
        Boolean flag = BridgeRegistry.INSTANCE.getBooleanFlag();
        return flag != null ? flag : false;
    }

    /**
     * Does nothing until the root view has appeared once. After that it reports "reactnative-"
     * plus the bundle type (for example "home" gives "reactnative-home"), sends VIEW_APPEAR with
     * "true" and VIEW_RESUME with a null payload, then logs.
     */
    public final void onViewAppear() {
        if (this.viewAppeared) {
            String bundleType = this.getReactBundleType();
            LogReporter logReporter = BridgeRegistry.INSTANCE.getLogReporter();
            if (logReporter != null) {
                logReporter.logWithValue(bundleType, "reactnative-" + bundleType);
            }

            EventEmitter.instance.sendEvent(this.getReactContext(), ViewEventType.VIEW_APPEAR.getType(), "true");
            EventEmitter.instance.sendEvent(this.getReactContext(), ViewEventType.VIEW_RESUME.getType(), (String)null);
            LogBuilder logBuilder = new LogBuilder(LogCategory.RN_LOG);
            logBuilder.withTag("ReactView");
            logBuilder.withMessage(bundleType + " VIEW_APPEAR");
            logBuilder.log();
        }

    }

    public final void onViewDisappear() {
        // Unlike onViewAppear, this runs without checking viewAppeared.
        String bundleType = this.getReactBundleType();
        LogReporter logReporter = BridgeRegistry.INSTANCE.getLogReporter();
        if (logReporter != null) {
            logReporter.log(bundleType);
        }

        EventEmitter.instance.sendEvent(this.getReactContext(), ViewEventType.VIEW_DISAPPEAR.getType(), "true");
        EventEmitter.instance.sendEvent(this.getReactContext(), ViewEventType.VIEW_PAUSE.getType(), (String)null);
        LogBuilder logBuilder = new LogBuilder(LogCategory.RN_LOG);
        logBuilder.withTag("ReactView");
        logBuilder.withMessage(bundleType + " VIEW_DISAPPEAR");
        logBuilder.log();
    }

    public final void setViewAppearListener(Function0<Unit> callback) {
        // Only one pending listener is kept: a second call before the view appears replaces the
        // first.
        if (this.viewAppeared) {
            callback.invoke();
        } else {
            this.viewAppearCallback = callback;
        }

    }

    /**
     * Null when no manager matches the tag or the manager has no current context yet; callers pass
     * that null on as it is.
     */
    private final ReactContext getReactContext() {
        ReactContext context;
        ReactInstanceManager manager = this.findReactInstanceManager(this.rootView.getMytag());
        if (manager != null) {
            context = manager.getCurrentReactContext();
        } else {
            context = null;
        }

        return context;
    }

    public final void setupReactView() {
        boolean devSupport = false;
        String t = this.getReactBundleType();
        ConfigBridge configBridge = BridgeRegistry.INSTANCE.getConfigBridge();
        if (configBridge != null) {
            devSupport = configBridge.isEnabled(t);
        }

        this.bundleDevSupport = devSupport;
        // Order matters: the tag must be set before setupViewAppearCallback looks up the manager
        // by it, and bundleDevSupport must be set before setupDevButton reads it.
        this.rootView.setMytag(t);
        this.setupViewAppearCallback();
        this.setupDevButton();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
