/*
 * Component callbacks that turn the UI-hidden trim signal into an AppStateMonitor stop;
 * configuration changes, low memory and other trim levels are ignored.
 */
package app.tracking.lifecycle;

import android.annotation.TargetApi;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import java.util.concurrent.ScheduledExecutorService;

import app.platform.util.thread.ThreadPools;
import device.info.NamedThreadFactory;

@TargetApi(14)
public class UiBackgroundListener implements ComponentCallbacks2 {
    public final ScheduledExecutorService executor = ThreadPools.newScheduledExecutor(new NamedThreadFactory("UiBackgroundListener"));

    @Override // android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override // android.content.ComponentCallbacks
    public void onLowMemory() {
    }

    public void onTrimMemory(int level) {
        // 20 is TRIM_MEMORY_UI_HIDDEN: the app's UI is no longer visible
        if (level == 20) {
            // The call goes to this listener's own scheduled executor, and onActivityStopped then
            // queues its work on the monitor's executor, so the state change does not run on the
            // thread that delivered the callback.
            this.executor.submit(new Runnable() {
                public void run() {
                    AppStateMonitor.getInstance().onActivityStopped();
                }
            });
        }
    }
}
