/*
 * Stand-in for the Alibaba Baichuan trade SDK (opens shop goods in the Taobao/Tmall app), which no registry here
 * serves: only the members the app calls. It starts at once and opens a goods link as a plain view intent.
 */
package com.alibaba.baichuan.trade.biz.context;

/** The outcome of an opened goods page: the link it opened. */
public final class AlibcTradeResult {
    public final String url;

    public AlibcTradeResult(String url) {
        this.url = url;
    }
}
