/*
 * Stand-in for the Alibaba Baichuan trade SDK (opens shop goods in the Taobao/Tmall app), which no registry here
 * serves: only the members the app calls. It starts at once and opens a goods link as a plain view intent.
 */
package com.alibaba.baichuan.android.trade.model;

/** Where a goods page opens: in the shop's app, or where the SDK sees fit. */
public enum OpenType {
    Auto,
    Native
}
