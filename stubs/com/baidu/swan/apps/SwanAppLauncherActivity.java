/* Stand-in for the Baidu mini-app (swan) engine (not served): called members only. */
package com.baidu.swan.apps;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.swan.apps.runtime.SwanApp;

/** The engine's entry page: it starts the mini-app named by the {@link #EXTRA_APP_ID} extra and closes. */
public class SwanAppLauncherActivity extends Activity {
    public static final String EXTRA_APP_ID = "mAppId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = getIntent().getStringExtra(EXTRA_APP_ID);
        if (appId != null) {
            SwanApp.start(appId);
        }
        finish();
    }
}
