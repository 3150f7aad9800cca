package com.lorvodex.swan.impl.config;

import android.content.Context;
import android.content.pm.PackageManager;

import com.baidu.swan.apps.ioc.interfaces.ISwanAppConfig;

/** The host app as mini-apps see it: its label and its version name. */
public class SwanAppConfigImpl implements ISwanAppConfig {

    @Override
    public String getHostName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** Empty when the package manager does not know the app. */
    @Override
    public String getHostVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
