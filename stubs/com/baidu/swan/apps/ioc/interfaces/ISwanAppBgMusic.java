/* Stand-in for the Baidu mini-app (swan) engine (not served): called members only. */
package com.baidu.swan.apps.ioc.interfaces;

/** A mini-app's background music, played by the host. */
public interface ISwanAppBgMusic {
    void play(String url);

    void pause();

    void stop();

    boolean isPlaying();
}
