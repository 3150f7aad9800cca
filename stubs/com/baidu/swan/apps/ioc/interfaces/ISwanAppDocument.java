/* Stand-in for the Baidu mini-app (swan) engine (not served): called members only. */
package com.baidu.swan.apps.ioc.interfaces;

import android.content.Context;

import java.io.File;

/** A mini-app's call to open a downloaded document in an app that shows it; answers whether one was found. */
public interface ISwanAppDocument {
    boolean openDocument(Context context, File file, String mimeType);
}
