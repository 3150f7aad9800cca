/*
 * Stand-in for the Alibaba Baichuan trade SDK (opens shop goods in the Taobao/Tmall app), which no registry here
 * serves: only the members the app calls. It starts at once and opens a goods link as a plain view intent.
 */
package com.alibaba.baichuan.android.trade.callback;

/** Hears whether the SDK started. */
public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
