/* Stand-in for the Baidu mini-app (swan) engine (not served): called members only. */
package com.baidu.swan.apps;

import android.app.Activity;

/** The engine's page that shows a running mini-app; this stand-in shows nothing of its own. */
public class SwanAppActivity extends Activity {
}
