/*
 * Stand-in for the Alibaba Baichuan trade SDK (opens shop goods in the Taobao/Tmall app), which no registry here
 * serves: only the members the app calls. It starts at once and opens a goods link as a plain view intent.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

/** The SDK's start. */
public final class AlibcTradeSDK {
    private static boolean ready;

    private AlibcTradeSDK() {
    }

    /** Starts the SDK for [application] and tells [callback] it is ready. */
    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        if (application == null) {
            callback.onFailure(-1, "no application");
            return;
        }
        ready = true;
        callback.onSuccess();
    }

    public static boolean isReady() {
        return ready;
    }
}
