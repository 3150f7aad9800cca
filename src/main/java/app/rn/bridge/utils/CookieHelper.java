/*
 * Writes each raw cookie string in the list into the WebView CookieManager for one URL, turning
 * cookie acceptance on first; a null or empty list does nothing.
 */
package app.rn.bridge.utils;

import android.webkit.CookieManager;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CookieHelper {
    public static final CookieHelper INSTANCE = new CookieHelper();

    public final void setUrlCookies(String url, ArrayList<String> list) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        if (list != null && !list.isEmpty()) {
            CookieManager instance = CookieManager.getInstance();
            instance.setAcceptCookie(true);
            for (String str : list) {
                instance.setCookie(url, str);
            }
        }
    }
}
