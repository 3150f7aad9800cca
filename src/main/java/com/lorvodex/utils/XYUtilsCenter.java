package com.lorvodex.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the running Application, found through the framework's ActivityThread, and follows its activities: the one on
 * top, and whether any is started (the app is in the foreground).
 */
public final class XYUtilsCenter {
    /** Told when the app comes to the foreground (the first activity starts) and when it leaves it. */
    public interface AppStateListener {
        void onForeground(Activity activity);

        void onBackground();
    }

    /** Keeps the AppStateListeners, one per owner. */
    public static final class AppStateMonitor {
        private final Map<Object, AppStateListener> listeners = new LinkedHashMap<>();

        public synchronized void addListener(Object owner, AppStateListener listener) {
            listeners.put(owner, listener);
        }

        public synchronized void removeListener(Object owner) {
            listeners.remove(owner);
        }

        private synchronized AppStateListener[] snapshot() {
            return listeners.values().toArray(new AppStateListener[0]);
        }
    }

    private static final AppStateMonitor MONITOR = new AppStateMonitor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Application app;
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);
    private static int startedActivities;
    private static Method currentApplication;

    private XYUtilsCenter() {
    }

    /** Sets the application and starts following its activities; a second call with the same app does nothing. */
    public static synchronized void init(Application application) {
        if (application == null || application == app) {
            return;
        }
        app = application;
        topActivity = new WeakReference<>(null);
        startedActivities = 0;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                topActivity = new WeakReference<>(activity);
                if (startedActivities++ == 0) {
                    for (AppStateListener l : MONITOR.snapshot()) {
                        l.onForeground(activity);
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (startedActivities > 0 && --startedActivities == 0) {
                    for (AppStateListener l : MONITOR.snapshot()) {
                        l.onBackground();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity.get() == activity) {
                    topActivity = new WeakReference<>(null);
                }
            }
        });
    }

    /** The running application; a new one (as a test harness makes) replaces the one held before. */
    public static Application getApp() {
        // Asked before taking this class's lock: the host may be making the application under its own lock, and its
        // onCreate asks for the app here too (a thread left from an earlier test holding this lock deadlocked it).
        Application current = currentApplication();
        synchronized (XYUtilsCenter.class) {
            if (current != null && current != app) {
                init(current);
            }
            if (app == null) {
                throw new IllegalStateException("no running application");
            }
            return app;
        }
    }

    public static Application getApplication() {
        return getApp();
    }

    public static Context getContext() {
        return getApp();
    }

    /** The activity on top, else the application. */
    public static Context getTopActivityOrApp() {
        Application application = getApp();
        Activity activity = topActivity.get();
        return activity != null && !activity.isFinishing() ? activity : application;
    }

    public static boolean isForeground() {
        getApp();
        return startedActivities > 0;
    }

    public static AppStateMonitor getAppStateMonitor() {
        getApp();
        return MONITOR;
    }

    /** Runs the task now on the main thread, or posts it there from any other thread. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    @SuppressLint("PrivateApi")
    private static Application currentApplication() {
        try {
            if (currentApplication == null) {
                currentApplication = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            }
            return (Application) currentApplication.invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
