/* Stand-in for the Baidu mini-app (swan) engine (not served): called members only. */
package com.baidu.swan.apps.runtime;

/** The running mini-app. */
public class SwanApp {
}
