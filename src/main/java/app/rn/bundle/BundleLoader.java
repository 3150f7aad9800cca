/*
 * Builds the React Native instance manager for a main bundle file and loads extra business bundle
 * files into a running instance. During either load, the static bundleType holds a label for it:
 * the file path for the main bundle, or the caller's label for a business bundle. It goes back to
 * an empty string afterwards. loadBusinessBundle needs the CatalystInstance of an instance that
 * already exists, such as one built here.
 */
package app.rn.bundle;

import android.os.Bundle;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.JSBundleLoaderDelegate;
import com.facebook.react.common.LifecycleState;
import com.lorvodex.utils.XYUtilsCenter;

import java.io.File;

import app.rn.bridge.BridgeRegistry;
import app.rn.player.PlayerFactory;
import app.rn.setting.SettingPackage;
import app.rn.rnbridge.RnBridgePackage;
import app.hammer.react.ExceptionHandlerOnce;
import app.rn.bridge.module.ReactJsBridgePackage;
import xhs.rn.album.AlbumPackage;
import rn.lottie.LottiePackage;
import rn.redmap.RedMapPackage;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;

import kotlin.jvm.internal.Intrinsics;

/**
 * @description ：处理bundle加载
 */

public final class BundleLoader {
    public static final BundleLoader INSTANCE;

    static {
        INSTANCE = new BundleLoader();
    }

    /**
     * Forwards all four arguments to BridgeRegistry.INSTANCE.fetchBundle and returns its result
     * unchanged.
     */
    public final Bundle loadBundleData(String entryLabel, Bundle bundle, boolean disablePreload, boolean disableUrlBundle) {
        return BridgeRegistry.INSTANCE.fetchBundle(entryLabel, bundle, disablePreload, disableUrlBundle);
    }

    /**
     * Empty when no load is running; volatile so that a write on one thread is seen at once by
     * readers on other threads.
     */
    public static volatile String bundleType = "";

    public final String getBundleType() {
        return bundleType;
    }

    public final void setBundleType(String bundleType) {
        Intrinsics.checkParameterIsNotNull(bundleType, "<set-?>");
        BundleLoader.bundleType = bundleType;
    }

    /**
     * Returns null, building nothing, when not in dev mode and the path is missing or names a
     * directory. Dev mode skips this check and also turns on developer support below.
     */
    public final ReactInstanceManager buildCatalystBundle(boolean isDevMode, String bundleFilePath) {
        Intrinsics.checkParameterIsNotNull(bundleFilePath, "bundleFilePath");
        if (!isDevMode) {
            File bundleFile = new File(bundleFilePath);
            if (!bundleFile.exists() || !bundleFile.isFile()) {
                return null;
            }
        }

        ReactInstanceManagerBuilder builder = ReactInstanceManager.builder();
        builder.setApplication(XYUtilsCenter.getApp());
        builder.setJSBundleLoader(new JSBundleLoader() {
            public String loadScript(JSBundleLoaderDelegate delegate) {
                Intrinsics.checkParameterIsNotNull(delegate, "delegate");
                // A load failure is rethrown unchecked, and the finally block clears bundleType on
                // both outcomes, so a failed load never leaves the path set.
                try {
                    // 加载主包期间以文件路径作为 bundleType
                    BundleLoader.INSTANCE.setBundleType(bundleFilePath);
                    delegate.loadScriptFromFile(bundleFilePath, bundleFilePath, false);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                } finally {
                    BundleLoader.INSTANCE.setBundleType("");
                }

                // The path is returned once loading has succeeded.
                return bundleFilePath;
            }
        });
        builder.setJSMainModulePath("src/index");
        builder.addPackage(new com.facebook.react.shell.MainReactPackage(BridgeRegistry.INSTANCE.getConfigStore()));
        builder.addPackage(new ReactJsBridgePackage());
        builder.addPackage(PlayerFactory.instance.create());
        builder.addPackage(new RedMapPackage());
        builder.addPackage(new AlbumPackage());
        builder.addPackage(new LottiePackage());

        builder.addPackage(new SettingPackage());
        builder.addPackage(new RnBridgePackage());

        builder.setUseDeveloperSupport(isDevMode);
        builder.setInitialLifecycleState(LifecycleState.BEFORE_RESUME);
        builder.setNativeModuleCallExceptionHandler(new ExceptionHandlerOnce());
        return builder.build();
    }

    /**
     * Returns true only when the path is a regular file and the script call returns normally; a
     * missing path or a directory gives false without touching bundleType. The cast to
     * JSBundleLoaderDelegate sits inside the try, so an instance that does not implement it ends
     * in false rather than a crash.
     */
    public final boolean loadBusinessBundle(CatalystInstance catalystInstance, String businessBundleFilePath, String bundleType) {
        Intrinsics.checkParameterIsNotNull(catalystInstance, "catalystInstance");
        Intrinsics.checkParameterIsNotNull(businessBundleFilePath, "businessBundleFilePath");
        Intrinsics.checkParameterIsNotNull(bundleType, "bundleType");
        File bundleFile = new File(businessBundleFilePath);

        try {
            if (bundleFile.exists() && bundleFile.isFile()) {
                BundleLoader.bundleType = bundleType;
                JSBundleLoaderDelegate delegate = (JSBundleLoaderDelegate) catalystInstance;
                delegate.loadScriptFromFile(businessBundleFilePath, businessBundleFilePath, false);
                BundleLoader.bundleType = "";
                return true;
            }
        } catch (Exception e) {
            BundleLoader.bundleType = "";
            return false;
        }

        return false;
    }
}
