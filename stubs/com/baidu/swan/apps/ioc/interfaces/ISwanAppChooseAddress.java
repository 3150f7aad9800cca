/* Stand-in for the Baidu mini-app (swan) engine (not served): called members only. */
package com.baidu.swan.apps.ioc.interfaces;

import org.json.JSONObject;

/** A mini-app's call for the user's shipping addresses. */
public interface ISwanAppChooseAddress {
    void chooseAddress(Callback callback);

    interface Callback {
        void onResult(JSONObject result);

        void onError(int code, String message);
    }
}
