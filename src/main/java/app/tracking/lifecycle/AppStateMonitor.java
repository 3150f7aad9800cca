/*
 * Decides when the app moves between foreground and background and tells registered listeners.
 * onActivityStarted and onActivityStopped only queue work on the monitor's executor. The queued
 * tasks update a started-activity count and the isForeground flag, then call notifyForeground or
 * notifyBackground. Notification copies the listener list under its lock and calls each listener
 * outside it with one shared StateEvent. getInstance creates the shared monitor on first use.
 */
package app.tracking.lifecycle;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import app.platform.util.thread.ThreadPools;
import device.info.NamedThreadFactory;
import app.tracker.log.AppLogger;
import app.tracker.log.Logger;

public class AppStateMonitor {
    public static final Logger logger = AppLogger.getLogger();
    public static AppStateMonitor instance = null;
    public final ExecutorService executor = ThreadPools.newExecutor(new NamedThreadFactory("AppStateMon"));
    public final ArrayList<StateListener> listeners = new ArrayList<>();
    /**
     * Starts true, so the app counts as foreground from launch. Example: a first start gives count
     * 1 with the flag true, so no event is sent; a stop sets count 0, sends background and clears
     * the flag; the next start gives count 1 with the flag false, so it sets the flag and sends
     * foreground; a second start gives count 2 and does nothing.
     */
    public AtomicBoolean isForeground = new AtomicBoolean(true);
    public AtomicLong activityCount = new AtomicLong(0);

    /**
     * Static accessors used by the anonymous Runnables below.
     */
    public static void dispatchBackground(AppStateMonitor appStateMonitor) {
        appStateMonitor.notifyBackground();
    }

    public static AtomicLong getActivityCount(AppStateMonitor appStateMonitor) {
        return appStateMonitor.activityCount;
    }

    public static void setInstance(AppStateMonitor appStateMonitor) {
        instance = appStateMonitor;
    }

    public static void dispatchForeground(AppStateMonitor appStateMonitor) {
        appStateMonitor.notifyForeground();
    }

    public AppStateMonitor() {
        logger.verbose("ApplicationStateMonitor:::Application state monitor has started");
    }

    public static AppStateMonitor getInstance() {
        if (instance == null) {
            setInstance(new AppStateMonitor());
        }
        return instance;
    }

    public void onActivityStarted() {
        this.executor.execute(new Runnable() {
            public void run() {
                // only the first started activity while backgrounded brings the app to the foreground
                if (AppStateMonitor.getActivityCount(AppStateMonitor.this).incrementAndGet() != 1 || AppStateMonitor.this.isForeground.get()) {
                    return;
                }
                // Set before dispatch, so listeners already see the app as foreground.
                AppStateMonitor.this.isForeground.set(true);
                AppStateMonitor.dispatchForeground(AppStateMonitor.this);
            }
        });
    }

    public void onActivityStopped() {
        this.executor.execute(new Runnable() {
            public void run() {
                // Listeners are notified before the flag is cleared, so isForeground still reads
                // true during their callbacks. Repeated stops while in the background do nothing.
                // A stop comes when the whole UI is hidden, so the next started activity counts as
                // the first again.
                AppStateMonitor.getActivityCount(AppStateMonitor.this).set(0);
                if (AppStateMonitor.this.isForeground.get()) {
                    AppStateMonitor.dispatchBackground(AppStateMonitor.this);
                    AppStateMonitor.this.isForeground.set(false);
                }
            }
        });
    }

    public void addListener(StateListener listener) {
        synchronized (this.listeners) {
            this.listeners.add(listener);
        }
    }

    public final void notifyBackground() {
        logger.debug("ApplicationStateMonitor:::Application appears to have gone to the background");
        ArrayList<StateListener> arrayList;
        synchronized (this.listeners) {
            // Copying lets listeners run without the lock held, and a listener added during
            // dispatch does not disturb this loop.
            arrayList = new ArrayList<>(this.listeners);
        }
        StateEvent stateEvent = new StateEvent(this);
        for (StateListener stateListener : arrayList) {
            stateListener.onBackground(stateEvent);
        }
    }

    public final void notifyForeground() {
        ArrayList<StateListener> arrayList;
        synchronized (this.listeners) {
            arrayList = new ArrayList<>(this.listeners);
        }
        StateEvent stateEvent = new StateEvent(this);
        for (StateListener stateListener : arrayList) {
            stateListener.onForeground(stateEvent);
        }
    }
}
