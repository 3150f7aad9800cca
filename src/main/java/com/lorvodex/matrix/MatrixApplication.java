package com.lorvodex.matrix;

import android.app.Application;

/**
 * The application: starts the modules' delegates and the parts' initialisers that nothing else calls.
 */
public class MatrixApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        NetworkClients.start(this);
    }
}
