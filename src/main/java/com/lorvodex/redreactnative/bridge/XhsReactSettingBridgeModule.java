/*
 * React Native module that lets JavaScript manage locally stored bundles: add a placeholder entry,
 * download a branch build, list installed versions, clear everything and trigger update checks.
 * The file manager holds the local bundle map, while the bundle manager supplies version info and
 * fetching. Each exposed method settles its promise. Most reject on an exception, but
 * downloadBundle resolves with the error text instead.
 */
package com.lorvodex.redreactnative.bridge;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.JsonElement;
import com.lorvodex.reactnative.plugin.setting.ReactSettingModule;

import java.util.HashMap;
import java.util.Map;

import app.rn.bridge.module.ReactBridgeUtils;
import app.zalsavan.ReactBundleManager;
import app.zalsavan.ReactFileManager;
import app.zalsavan.ZalsaVanManager;
import hybrid.settings.HybridSettings;
import app.preload.config.BundleInfo;

@ReactModule(name = "EvdeTo")
public final class XhsReactSettingBridgeModule extends ReactSettingModule {
    public ReactApplicationContext xhsReactContext;
    public static final XhsReactSettingBridgeModule.Companion Companion = new XhsReactSettingBridgeModule.Companion();
    public static final String TAG = "EvdeTo";

    public final ReactApplicationContext getXhsReactContext() {
        return this.xhsReactContext;
    }

    public final void setXhsReactContext(ReactApplicationContext reactApplicationContext) {
        this.xhsReactContext = reactApplicationContext;
    }

    @ReactMethod
    public final void addFakeBundle(String projectName, Promise rtnModel) {
        try {
            // Saves an entry for the project marked localDev, with its other fields empty, and
            // then resolves with null.
            ReactFileManager.INSTANCE.saveLocalBundle(new BundleInfo(projectName, "", null, "localDev", null, "", false, null, 212, null));
            rtnModel.resolve(null);
        } catch (Exception e) {
            rtnModel.reject(e);
        }

    }

    @ReactMethod
    public final void downloadBundle(String projectName, String branchName, Promise rtnModel) {
        try {
            // The URL is built from the project and branch names, and the existing local bundle is
            // removed before the fetch call.
            String bundleUrl = " https://rn-resource-bundle.example/formula-static/" + projectName + "/branches/" + branchName + "/output_android.zip";
            ReactFileManager.INSTANCE.removeLocalBundle(projectName);
            ReactBundleManager.INSTANCE.fetchBundleFromLink(bundleUrl, projectName);
            // "success" only means the calls above threw no exception. On failure the promise
            // still resolves, with the exception's text as its value.
            rtnModel.resolve("success");
        } catch (Exception e) {
            rtnModel.resolve(e.toString());
        }

    }

    public final void getAllBundles(Promise rtnModel) {
        Map resultList = new HashMap();
        for (Map.Entry entry : ReactFileManager.INSTANCE.getLocalBundleMap().entrySet()) {
            Object key = entry.getKey();
            BundleInfo bundleInfo = ReactBundleManager.INSTANCE.getBundleInfo((String) entry.getKey());
            String version;
            // Falls back to "0.0.0" when the bundle manager has no info for the key or the info
            // has no version. For example, local keys home (version 1.2.3) and feed (no info) give
            // {"home":"1.2.3","feed":"0.0.0"}.
            if (bundleInfo == null || (version = bundleInfo.getVersion()) == null) {
                version = "0.0.0";
            }
            resultList.put(key, version);
        }
        // The promise receives a JSON string rather than a map, so JavaScript must parse it.
        String result = ((JsonElement) ReactBridgeUtils.map2Json(resultList)).toString();
        rtnModel.resolve(result);
    }

    @ReactMethod
    public final void allBundle(Promise rtnModel) {
        try {
            this.getAllBundles(rtnModel);
        } catch (Exception e) {
            rtnModel.reject(e);
        }

    }

    @ReactMethod
    public final void resetAllBundle(Promise rtnModel) {
        try {
            // Local bundles are cleared before the update check runs.
            ReactFileManager.INSTANCE.clearLocalBundles();
            ZalsaVanManager.INSTANCE.checkUpdate();
            rtnModel.resolve(null);
        } catch (Exception e) {
            rtnModel.reject(e);
        }

    }

    @ReactMethod
    public final void triggerHotUpdate(Promise rtnModel) {
        try {
            // The hot update flag is switched on before checkAndDiff is called.
            HybridSettings.INSTANCE.setHotUpdateEnabled(true);
            ReactBundleManager.INSTANCE.checkAndDiff();
            rtnModel.resolve(null);
        } catch (Exception e) {
            rtnModel.reject(e);
        }

    }

    public XhsReactSettingBridgeModule(ReactApplicationContext xhsReactContext) {
        super(xhsReactContext);
        this.xhsReactContext = xhsReactContext;
    }

    @Override
    public String getName() {
        return super.getName();
    }

    @Override
    public ReactApplicationContext getReactContext() {
        return super.getReactContext();
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
