/*
 * Opens React Native pages. openPage subscribes a BundleSubscriber on the io scheduler, which
 * either builds a view at once or calls registerAndLoad. That method parks the request in
 * callbackMaps under its bundle type and starts a download or a cache reset. A local broadcast
 * receiver, registered once in the static initializer, takes bundle init and update results, looks
 * up the parked request and posts a ViewCreatedRunnable. That runnable builds the view through
 * buildReactView, invokes the callback and removes the entry. callbackMaps is the state shared by
 * the io thread, the receiver, the posted runnables and cancel.
 */
package com.lorvodex.redreactnative.util;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.rn.bridge.RnBootstrap;
import hybrid.settings.UrlChecker;
import app.zalsavan.ReactBundleManager;
import app.zalsavan.ReactFileManager;
import app.zalsavan.RnTracker;
import app.rn.bridge.PageNavigator;
import rn.instance.cache.CacheEntry;
import rn.instance.cache.InstanceCacheManager;
import base.utils.ThreadUtils;
import app.utils.async.SchedulerProvider;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.ScopeProvider;
import com.lorvodex.reactnative.view.ReactView;
import com.lorvodex.reactnative.view.ReactViewCache;
import com.lorvodex.reactnative.view.ReactViewSplit;
import com.lorvodex.reactnative.view.abs.ReactViewAbs;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ReactContainerHelper implements PageNavigator {
    public static final ReactContainerHelper INSTANCE = new ReactContainerHelper();
    /**
     * Holds at most one pending request per bundle type, so a second registerAndLoad for the same
     * type replaces the first bean and only the latest callback is resumed. It is written on the
     * io scheduler and read or removed from the receiver, from posted runnables and from cancel,
     * hence a concurrent map.
     */
    public static final ConcurrentHashMap<String, CreateReactViewBean> callbackMaps = new ConcurrentHashMap<>();

    // Resumes pending view creation once a bundle has been initialised or updated.
    public static final BroadcastReceiver bundleResourceReceiver = new BroadcastReceiver() {
        // Only bundle types with a parked request are resumed, and results for other types are
        // dropped. The status passed on is an ordinal of RnTracker.ResourceStatus, or whatever
        // integer the broadcast carried.
        public final void notifyBundleResult(String bundleType, int status) {
            CreateReactViewBean bean = callbackMaps.get(bundleType);
            if (bean != null) {
                Intrinsics.checkExpressionValueIsNotNull(bean, "mCallBackMaps[newType] ?: return");
                ThreadUtils.post(new ViewCreatedRunnable(status, bundleType, bean));
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Intrinsics.checkParameterIsNotNull(intent, "intent");
            String action = intent.getAction();
            // Intents without an action are ignored.
            if (action == null) {
                return;
            }
            // An init success always maps to the SUCCESS ordinal, so ViewCreatedRunnable still
            // re-checks readiness before it builds a view.
            if (action.equals("broadcast_bundle_init_success")) {
                String newType = intent.getStringExtra("broadcast_bundle_init_type");
                // Throws if the intent lacks the type extra, so the receiver rejects a malformed
                // broadcast instead of looking up a null key.
                Intrinsics.checkExpressionValueIsNotNull(newType, "newType");
                notifyBundleResult(newType, RnTracker.ResourceStatus.SUCCESS.ordinal());
            } else if (action.equals("broadcast_bundle_update_complete")) {
                String newType = intent.getStringExtra("broadcast_bundle_update_finish_bundle_type");
                // A missing status extra yields -1, which matches no ResourceStatus ordinal.
                // ViewCreatedRunnable then invokes no callback and only removes the parked
                // request.
                int status = intent.getIntExtra("broadcast_bundle_update_status", -1);
                Intrinsics.checkExpressionValueIsNotNull(newType, "newType");
                notifyBundleResult(newType, status);
            }
        }
    };

    static {
        // Registration happens once, when the class is first loaded, and is skipped if
        // getApplication returns null at that moment; nothing here unregisters the receiver.
        Application application = RnBootstrap.INSTANCE.getApplication();
        if (application != null) {
            IntentFilter intentFilter = new IntentFilter("broadcast_bundle_init_success");
            intentFilter.addAction("broadcast_bundle_update_complete");
            LocalBroadcastManager.getInstance(application).registerReceiver(bundleResourceReceiver, intentFilter);
        }
    }

    public final void registerAndLoad(String bundleType, Function2<? super ReactViewAbs, ? super Boolean, Unit> callback, String path, Bundle bundle, Activity activity) {
        // The request is parked before any work starts, so a result broadcast for this type finds
        // the callback already stored.
        callbackMaps.put(bundleType, new CreateReactViewBean(callback, bundleType, path, bundle, activity));
        HashMap bundleMapCache = ReactFileManager.INSTANCE.getBundleMapCache();
        // A null bundle map cache, or one without this type, starts a download. Otherwise the
        // bundle cache is cleared. In both cases the callback waits for a broadcast for this type.
        if (bundleMapCache == null || !bundleMapCache.containsKey(bundleType)) {
            ReactBundleManager.INSTANCE.downloadBundle(bundleType);
        } else {
            ReactBundleManager.INSTANCE.clearBundleCache();
        }
    }

    @Override
    public void cancel(String bundleType) {
        // Removing the entry makes a later broadcast for this type find nothing. A
        // ViewCreatedRunnable already posted holds its own bean and still calls back. A null type
        // is ignored.
        if (bundleType != null) {
            callbackMaps.remove(bundleType);
        }
    }

    /**
     * Picks the view kind in a fixed order and returns it with loading already started. A cached
     * instance is used when the type is not enabled and InstanceCacheManager has an entry for it.
     * Otherwise a split view is loaded from the bundle directory when UrlChecker allows the type.
     * Otherwise a plain ReactView is used.
     */
    public final ReactViewAbs buildReactView(String bundleType, String path, Bundle bundle, Activity activity) {
        CacheEntry findEntry;
        // findEntry is looked up only when isEnabled is false, because the && short-circuits.
        if (!ReactBundleManager.INSTANCE.isEnabled(bundleType) && (findEntry = InstanceCacheManager.INSTANCE.findEntry(bundleType)) != null) {
            ReactViewCache reactViewCache = new ReactViewCache(activity, null, 0, 6, null);
            reactViewCache.loadFromCache(findEntry, path, bundle);
            return reactViewCache;
        } else if (UrlChecker.instance.isAllowed(bundleType)) {
            ReactViewSplit reactViewSplit = new ReactViewSplit(activity, null, 0, 6, null);
            reactViewSplit.loadBundle(path, bundleType, ReactBundleManager.INSTANCE.getBundleDirectory(bundleType), bundle);
            return reactViewSplit;
        } else {
            ReactView reactView = new ReactView(activity, null, 0, 6, null);
            reactView.loadBundle(path, bundleType, bundle);
            return reactView;
        }
    }

    @Override
    public void openPage(ScopeProvider scopeProvider, String bundleType, String path, Bundle bundle, Activity activity, Function2<? super ReactViewAbs, ? super Boolean, Unit> callback) {
        // Every argument except bundle must be non-null, or these checks throw before any
        // subscription.
        Intrinsics.checkParameterIsNotNull(scopeProvider, "scopeProvider");
        Intrinsics.checkParameterIsNotNull(bundleType, "bundleType");
        Intrinsics.checkParameterIsNotNull(path, "path");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        // The checks run on SchedulerProvider.io(). BundleSubscriber never emits or completes, so
        // the stream ends only by the 30-second timeout or by scope disposal, and that error is
        // swallowed.
        Observable observable = Observable.create(new BundleSubscriber(bundleType, path, bundle, activity, callback)).subscribeOn(SchedulerProvider.io()).timeout(30L, TimeUnit.SECONDS);
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create<Any> {\u2026out(30, TimeUnit.SECONDS)");
        // Ties the subscription to scopeProvider so that ending the scope disposes it. Neither
        // disposal nor the 30-second timeout removes a request already parked in callbackMaps, so
        // that callback can still fire later unless cancel is called.
        Object as = observable.as(AutoDispose.autoDisposable(scopeProvider));
        Intrinsics.checkExpressionValueIsNotNull(as, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) as).subscribe(NoOpConsumer.INSTANCE, ErrorConsumer.INSTANCE, NoOpAction.INSTANCE);
    }

    /**
     * Value holder for one parked page request, carrying everything buildReactView and the
     * callback need later. Equality and hashing cover all five fields.
     */
    public static final class CreateReactViewBean {
        public final Activity activity;
        public final Bundle bundle;
        public final String bundleType;
        public final Function2<ReactViewAbs, Boolean, Unit> callback;
        public final String path;

        public CreateReactViewBean(Function2<? super ReactViewAbs, ? super Boolean, Unit> callback, String bundleType, String path, Bundle bundle, Activity activity) {
            Intrinsics.checkParameterIsNotNull(callback, "callback");
            Intrinsics.checkParameterIsNotNull(bundleType, "bundleType");
            Intrinsics.checkParameterIsNotNull(path, "path");
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            // The cast narrows the wildcard signature so getCallback can be invoked with a
            // ReactViewAbs and a Boolean; it is unchecked at runtime.
            this.callback = (Function2<ReactViewAbs, Boolean, Unit>) callback;
            this.bundleType = bundleType;
            this.path = path;
            this.bundle = bundle;
            this.activity = activity;
        }

        public final Activity getActivity() {
            return this.activity;
        }

        public final Bundle getBundle() {
            return this.bundle;
        }

        public final String getBundleType() {
            return this.bundleType;
        }

        public final Function2<ReactViewAbs, Boolean, Unit> getCallback() {
            return this.callback;
        }

        public final String getPath() {
            return this.path;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof CreateReactViewBean) {
                    CreateReactViewBean createReactViewBean = (CreateReactViewBean) obj;
                    // Intrinsics.areEqual counts two nulls as equal. The callback is compared
                    // through its own equals.
                    if (!Intrinsics.areEqual(this.callback, createReactViewBean.callback) || !Intrinsics.areEqual(this.bundleType, createReactViewBean.bundleType) || !Intrinsics.areEqual(this.path, createReactViewBean.path) || !Intrinsics.areEqual(this.bundle, createReactViewBean.bundle) || !Intrinsics.areEqual(this.activity, createReactViewBean.activity)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            Function2<ReactViewAbs, Boolean, Unit> callback = this.callback;
            // Fields are folded in declaration order with a factor of 31 and null counted as 0.
            // Path therefore weighs 31*31 = 961: two beans whose path hashes differ by 1 and that
            // are otherwise equal have hashes 961 apart, before int overflow wraps.
            int hashCode = (callback != null ? callback.hashCode() : 0) * 31;
            String bundleType = this.bundleType;
            int i = 0;
            int hashCode2 = (hashCode + (bundleType != null ? bundleType.hashCode() : 0)) * 31;
            String path = this.path;
            int hashCode3 = (hashCode2 + (path != null ? path.hashCode() : 0)) * 31;
            Bundle bundle = this.bundle;
            int hashCode4 = (hashCode3 + (bundle != null ? bundle.hashCode() : 0)) * 31;
            Activity activity = this.activity;
            if (activity != null) {
                i = activity.hashCode();
            }
            return hashCode4 + i;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("CreateReactViewBean(callback=");
            sb.append(this.callback);
            sb.append(", bundleType=");
            sb.append(this.bundleType);
            sb.append(", path=");
            sb.append(this.path);
            sb.append(", bundle=");
            sb.append(this.bundle);
            sb.append(", activity=");
            sb.append(this.activity);
            sb.append(")");
            return sb.toString();
        }
    }
}
