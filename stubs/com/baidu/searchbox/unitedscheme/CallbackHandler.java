/* Stand-in for the Baidu mini-app (swan) engine (not served): called members only. */
package com.baidu.searchbox.unitedscheme;

/** Where a call's answer goes back to the mini-app. */
public interface CallbackHandler {
}
