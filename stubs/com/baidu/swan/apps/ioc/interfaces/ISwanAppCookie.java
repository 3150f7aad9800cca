/* Stand-in for the Baidu mini-app (swan) engine (not served): called members only. */
package com.baidu.swan.apps.ioc.interfaces;

import java.util.List;

/** The host's cookie store, shared with the mini-app's requests. */
public interface ISwanAppCookie {
    /** The cookies the host holds for the url, as a Cookie header value; null when it holds none. */
    String getCookie(String url);

    void storeCookie(String url, List<String> cookies);
}
