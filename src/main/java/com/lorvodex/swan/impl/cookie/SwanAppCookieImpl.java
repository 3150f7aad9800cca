/*
 * Reads go straight to the platform WebView cookie store; writes are handed to the app's cookie
 * helper.
 */
package com.lorvodex.swan.impl.cookie;

import android.webkit.CookieManager;

import com.baidu.swan.apps.ioc.interfaces.ISwanAppCookie;

import java.util.ArrayList;
import java.util.List;

import app.rn.bridge.utils.CookieHelper;

/** Mini-apps share the app's web cookie store. */
public class SwanAppCookieImpl implements ISwanAppCookie {

    @Override
    public String getCookie(String url) {
        return CookieManager.getInstance().getCookie(url);
    }

    @Override
    public void storeCookie(String url, List<String> cookies) {
        // The helper gets its own copy of the list; a null list stays null.
        CookieHelper.INSTANCE.setUrlCookies(url, cookies == null ? null : new ArrayList<>(cookies));
    }
}
