/* Stand-in for the Baidu mini-app (swan) engine (not served): called members only. */
package com.baidu.swan.apps.ioc.interfaces;

import android.content.Context;

import org.json.JSONObject;

/** A mini-app's getEnv call: the host environment it runs in. */
public interface ISwanAppGetEnv {
    JSONObject getEnv(Context context);
}
