package com.lorvodex.matrix;

import android.app.Application;

import tags.app.TagApplication;

/**
 * The application: starts the modules' delegates and the parts' initialisers that nothing else calls.
 */
public class MatrixApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        NetworkClients.start(this);
        TagApplication.INSTANCE.onCreate(this);
        TagApplication.INSTANCE.onAsynCreate(this);
    }
}
