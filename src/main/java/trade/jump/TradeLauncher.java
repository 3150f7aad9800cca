/*
 * Starts the Alibc trade SDK asynchronously and registers a UrlOpener that decides how each URL is
 * opened. The opener first requires Taobao to be installed and shows a toast if it is not. If the
 * SDK has reported ready, it opens the URL natively through AlibcTrade; otherwise it routes to the
 * in-app webview. Readiness is kept in a static flag that the init callback sets, so a URL opened
 * before init succeeds takes the webview path.
 */
package trade.jump;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.gaohui.android.code.rtt_library.R;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.utils.XYUtilsCenter;

import java.util.HashMap;

import comm.event.ServiceRegistry;
import app.core.utils.log.LogUtils;
import app.widgets.toast.ToastUtils;
import platform.service.api.web.opener.UrlOpener;

import kotlin.jvm.internal.Intrinsics;

public final class TradeLauncher {

    // becomes true once the Alibc trade SDK has finished its async init
    public static boolean tradeSdkReady;

    public static final TradeLauncher INSTANCE = new TradeLauncher();

    public static final String clientTypeOf(TradeLauncher tradeLauncher) {
        return tradeLauncher.getClientType();
    }

    /**
     * The SDK is started with the application from XYUtilsCenter, not with the context passed in
     * here.
     */
    public static final void initTradeSdk(Context context, Bundle bundle, int flags) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        AlibcTradeSDK.asyncInit(XYUtilsCenter.getApp(),
      new AlibcTradeInitCallback() {
                @Override
                public void onFailure(int code, String msg) {
                    Intrinsics.checkParameterIsNotNull(msg, "msg");
                    // A failed init is only logged, so tradeSdkReady stays false and later URLs
                    // open in the webview.
                    LogUtils.error("RttProxyLog", "AlibcTradeSDK onFailure msg " + msg + " code " + code);
                }
                @Override
                public void onSuccess() {
                    tradeSdkReady = true;
                    LogUtils.info("RttProxyLog", "AlibcTradeSDK onSuccess");
                }
            });

        // The opener is registered right away, without waiting for the asynchronous init to
        // finish.
        ServiceRegistry.register(UrlOpener.class,
      new UrlOpener() {
                @Override
                public void open(Context context, String url) {
                    Intrinsics.checkParameterIsNotNull(context, "context");
                    Intrinsics.checkParameterIsNotNull(url, "url");
                    // Because of this guard, getClientType checks Taobao first and normally
                    // returns "taobao" further down this path.
                    if(!isPackageInstalledFor(INSTANCE, "com.taobao.taobao")){
                        ToastUtils.show(R.string.rtt_no_taobao_installed);
                        return;
                    }
                    if (isSdkReady(INSTANCE)) {
                        AlibcShowParams showParams = new AlibcShowParams();
                        showParams.setOpenType(OpenType.Native);
                        showParams.setClientType(clientTypeOf(INSTANCE));
                        showParams.setBackUrl("alisdk://");
                        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeNONE);
                        // The context is cast to Activity here, so callers reaching this branch
                        // must pass an Activity.
                        AlibcTrade.openByUrl((Activity) context, "trade", url, null, new WebViewClient(), new WebChromeClient(), showParams, new AlibcTaokeParams("", "", ""), new HashMap<>(), new TradeCallbackLogger());
                        return;
                    }
                    // This is reached only when Taobao is installed but the SDK is not yet ready.
                    Routers.build("xhsdiscover://webview").withString("key_raw_url", url).open(context);
                }
            });
    }

    /**
     * Both static helpers ignore the instance passed in and read or write only the shared static
     * flag.
     */
    public static final void setSdkReady(TradeLauncher tradeLauncher, boolean ready) {
        tradeSdkReady = ready;
    }

    public static final boolean isPackageInstalledFor(TradeLauncher tradeLauncher, String pkgName) {
        return tradeLauncher.isPackageInstalled(pkgName);
    }

    public static final boolean isSdkReady(TradeLauncher tradeLauncher) {
        return tradeSdkReady;
    }

    /**
     * If Taobao is installed the result is "taobao". If only Tmall is installed it is "tmall". If
     * neither is installed it falls back to "taobao".
     */
    public final String getClientType() {
        if (isPackageInstalled("com.taobao.taobao")) {
            return "taobao";
        } else {
            if (isPackageInstalled("com.tmall.wireless")) {
                return "tmall";
            }else{
                return "taobao";
            }
        }
    }

    /**
     * An installed but disabled app counts as not installed, and an unknown package returns false.
     */
    public final boolean isPackageInstalled(String pkgName) {
        try {
            ApplicationInfo applicationInfo = XYUtilsCenter.getApp().getPackageManager().getApplicationInfo(pkgName, 0);
            return applicationInfo.enabled;
        } catch (PackageManager.NameNotFoundException pkgEx) {
            return false;
        }
    }
}
