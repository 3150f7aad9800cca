/*
 * A bound service that exposes ITrackerView to clients and passes calls on to the TrackerManager
 * instance for the application context. Binder calls arrive on binder threads. Each of show,
 * setType and clear posts its work to a Handler made in onCreate, so the TrackerManager calls run
 * on that Handler's thread. A call made while the handler or manager is still null is dropped
 * without error.
 */
package com.lorvodex.trackview.view;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import app.tracker.display.ITrackerView;
import app.tracker.display.TrackerManager;

import kotlin.jvm.internal.Intrinsics;

public final class TrackerDisplayService extends Service {
    private Handler handler;
    private TrackerManager trackerManager;
    private final ITrackerView.Stub binder = new ITrackerView.Stub() {
        public void show(final TrackerData trackerData) throws RemoteException {
            Intrinsics.checkParameterIsNotNull(trackerData, "trackerData");
            // If no handler has been made yet, the data is discarded rather than queued.
            if (handler != null) {
                handler.post(new Runnable() {
                    public final void run() {
                        // The manager is checked again when the runnable runs, since the post and
                        // the run happen at different times.
                        if (trackerManager != null) {
                            trackerManager.showTrackerData(trackerData);
                        }

                    }
                });
            }

        }

        public void setType(final int type) throws RemoteException {
            if (handler != null) {
                handler.post(new Runnable() {
                    public final void run() {
                        if (trackerManager != null) {
                            // The int from the client is passed unchanged to switchType.
                            trackerManager.switchType(type);
                        }

                    }
                });
            }

        }

        public void clear() throws RemoteException {
            if (handler != null) {
                handler.post(new Runnable() {
                    public final void run() {
                        if (trackerManager != null) {
                            // clear maps to hideAll on the manager.
                            trackerManager.hideAll();
                        }

                    }
                });
            }

        }

        public void hide() throws RemoteException {
        }
    };

    public IBinder onBind(Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        // Every client gets this same binder instance.
        return this.binder;
    }
    public void onCreate() {
        super.onCreate();
        // A Handler made with no arguments binds to the current thread's Looper, which is the main
        // thread in onCreate, so posted work runs there.
        this.handler = new Handler();
        TrackerManager.Companion companion = TrackerManager.companion;
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
        // The manager is looked up with the application context rather than the service itself.
        this.trackerManager = companion.getInstance(applicationContext);
    }
}
