/*
 * Watches the React host lifecycle for Lottie views. When the host is destroyed, it schedules a
 * ClearCacheTask to wipe the downloaded image cache; pause and resume do nothing.
 */
package rn.lottie;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;

import app.utils.async.SchedulerProvider;
import app.core.common.concurrent.task.TaskPriority;

public class HostLifecycleListener implements LifecycleEventListener {
    public final ReactContext context;

    public HostLifecycleListener(LottieViewProps props, ReactContext reactContext) {
        context = reactContext;
    }

    public void onHostDestroy() {
        SchedulerProvider.schedule(new ClearCacheTask(this,"lotdl", TaskPriority.NORMAL));
    }

    public void onHostPause() {
    }

    public void onHostResume() {
    }
}
