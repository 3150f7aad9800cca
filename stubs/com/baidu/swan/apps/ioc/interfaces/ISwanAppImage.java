/* Stand-in for the Baidu mini-app (swan) engine (not served): called members only. */
package com.baidu.swan.apps.ioc.interfaces;

import android.content.Context;

/** What a mini-app's image preview call is handed to. */
public interface ISwanAppImage {
    void previewImage(Context context, String[] urls, int current);
}
