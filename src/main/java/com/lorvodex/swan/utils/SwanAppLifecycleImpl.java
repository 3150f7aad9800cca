package com.lorvodex.swan.utils;

import com.baidu.swan.apps.ioc.interfaces.ISwanAppLifecycle;

/** Keeps which mini-app is in front: the last one to come forward, until it leaves. */
public class SwanAppLifecycleImpl implements ISwanAppLifecycle {
    private volatile String foregroundAppId;

    @Override
    public void onAppForeground(String appId) {
        foregroundAppId = appId;
    }

    @Override
    public void onAppBackground(String appId) {
        if (appId != null && appId.equals(foregroundAppId)) {
            foregroundAppId = null;
        }
    }

    /** The mini-app in front, or null while none is. */
    public String getForegroundAppId() {
        return foregroundAppId;
    }
}
