package com.lorvodex.matrix;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

import app.net.NetSdk;
import app.net.conn.NetworkConnManager;
import app.tracker.core.AgentConfig;
import app.tracker.core.AgentInfo;
import app.tracking.TrackingLauncher;
import tags.app.TagApplication;

/**
 * The application: starts the modules' delegates and the parts' initialisers that nothing else calls.
 */
public class MatrixApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // The connectivity snapshot lives in statics, which outlive one Application where the host
        // (Robolectric) makes several in one process.
        if (!NetworkConnManager.initialized) {
            NetSdk.instance.init(this);
        }
        NetworkClients.start(this);
        // The image views of the feeds and cards load through Fresco.
        Fresco.initialize(this);
        TrackingLauncher.init(new AgentConfig(this, true).setInfo(new AgentInfo() {
        })).start();
        TagApplication.INSTANCE.onCreate(this);
        TagApplication.INSTANCE.onAsynCreate(this);
    }
}
