/*
 * Tracks the most recently resumed activity, and in a non-main process it runs one-time launch
 * setup when a swan app activity is first created. Both depend on registerLifecycleCallbacks being
 * called with the Application; until then getCurrentActivity returns null. The launch flag is
 * static and process-wide, while the activity reference belongs to the singleton from getInstance.
 */
package swan.lifecycle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.baidu.searchbox.process.ipc.util.ProcessUtils;
import com.baidu.swan.apps.SwanAppActivity;
import com.baidu.swan.apps.SwanAppLauncherActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorvodex.utils.XYUtilsCenter;

import java.lang.ref.WeakReference;

import swan.launch.LaunchHelper;

public class ActivityTracker {
    /**
     * Guards LaunchHelper.start. Once set to true it stays true unless setLaunchHandled(false) is
     * called.
     */
    public static boolean launchHandled = false;
    /**
     * A weak reference lets a finished activity still be garbage collected, so getCurrentActivity
     * may return null afterwards.
     */
    public WeakReference<Activity> currentActivityRef = null;

    public static boolean setLaunchHandled(boolean launchHandled) {
        ActivityTracker.launchHandled = launchHandled;
        return launchHandled;
    }

    public static boolean isLaunchHandled() {
        return launchHandled;
    }

    /**
     * The instance is created lazily when this first touches InstanceHolder, and class
     * initialization guarantees there is only one.
     */
    public static ActivityTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public Activity getCurrentActivity() {
        // No activity has been resumed yet
        if (currentActivityRef == null) {
            return null;
        }
        return currentActivityRef.get();
    }

    @SuppressLint("NewApi")
    public void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof SwanAppLauncherActivity || activity instanceof SwanAppActivity) {
                    // In the main process, swan activities skip all setup, Fresco included.
                    if (ProcessUtils.isMainProcess()) {
                        return;
                    }
                    // Runs at most once per process and uses the shared context rather than this
                    // activity.
                    if (!Fresco.hasBeenInitialized()) {
                        Fresco.initialize(XYUtilsCenter.getContext());
                    }
                    // The flag is set before LaunchHelper.start runs, so a later swan activity
                    // does not start it again. Lifecycle callbacks arrive on the main thread, so
                    // this check needs no locking.
                    if (isLaunchHandled()) {
                        return;
                    }
                    setLaunchHandled(true);
                    LaunchHelper.start(application, true);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Replaced on every resume, so it points at the last resumed activity even after
                // that activity pauses; destroy does not clear it.
                currentActivityRef = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    public static class InstanceHolder {
        public static final ActivityTracker INSTANCE = new ActivityTracker();
    }
}
