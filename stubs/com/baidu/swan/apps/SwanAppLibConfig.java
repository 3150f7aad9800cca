/* Stand-in for the Baidu mini-app (swan) engine (not served): called members only. */
package com.baidu.swan.apps;

/** The engine's build settings: this stand-in is a release build. */
public final class SwanAppLibConfig {
    public static final boolean DEBUG = false;

    private SwanAppLibConfig() {
    }
}
