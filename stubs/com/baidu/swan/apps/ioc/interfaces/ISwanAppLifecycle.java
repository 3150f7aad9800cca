/* Stand-in for the Baidu mini-app (swan) engine (not served): called members only. */
package com.baidu.swan.apps.ioc.interfaces;

/** Told when a mini-app comes to the front and when it leaves it. */
public interface ISwanAppLifecycle {
    void onAppForeground(String appId);

    void onAppBackground(String appId);
}
