/*
 * Stand-in for the Alibaba Baichuan trade SDK (opens shop goods in the Taobao/Tmall app), which no registry here
 * serves: only the members the app calls. It starts at once and opens a goods link as a plain view intent.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

/** Opens a goods page. */
public final class AlibcTrade {
    private AlibcTrade() {
    }

    /**
     * Opens [url] for [params]'s client (a view intent aimed at the client's app); the callback hears whether it
     * opened. Returns 0 when it opened, -1 when the SDK has not started or nothing can show the link.
     */
    public static int openByUrl(Activity activity, String pageName, String url, WebView webView, WebViewClient webViewClient,
                                WebChromeClient webChromeClient, AlibcShowParams params, AlibcTaokeParams taokeParams,
                                Map<String, String> trackParams, AlibcTradeCallback callback) {
        if (!AlibcTradeSDK.isReady()) {
            callback.onFailure(-1, "sdk not ready");
            return -1;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if ("tmall".equals(params.getClientType())) {
            intent.setPackage("com.tmall.wireless");
        } else {
            intent.setPackage("com.taobao.taobao");
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            callback.onFailure(-1, "no app for " + url);
            return -1;
        }
        callback.onTradeSuccess(new AlibcTradeResult(url));
        return 0;
    }
}
