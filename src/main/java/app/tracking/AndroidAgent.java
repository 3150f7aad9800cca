/*
 * Runs the tracking agent on Android and ties it to the app's visibility. Construction runs
 * Bootstrap.init, subscribes to AppStateMonitor and registers the component callbacks that feed
 * that monitor; initialize then installs the agent in AgentRegistry and starts it. start brings up
 * the session reporter, both schedulers and the heartbeat, then marks the SDK running.
 * onForeground calls start and onBackground calls stop, which shuts the same parts down, flushing
 * the session reporter first only when debug is enabled.
 */
package app.tracking;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.locks.ReentrantLock;

import app.tracking.boot.Bootstrap;
import app.tracker.consumer.ApmCenter;
import app.tracker.consumer.HeartBeat;
import app.tracker.core.Tracker;
import app.tracker.event.ApmDataCenter;
import app.tracking.info.DeviceInfo;
import app.tracking.lifecycle.ActivityLifecycleListener;
import app.tracking.lifecycle.AppStateMonitor;
import app.tracking.lifecycle.StateEvent;
import app.tracking.lifecycle.StateListener;
import app.tracking.lifecycle.UiBackgroundListener;
import app.tracker.log.AppLogger;
import app.tracker.log.Logger;
import app.tracking.session.SessionReporter;
import app.tracking.util.ConfigCache;

public class AndroidAgent implements Agent, StateListener {
    public static final Logger logger = AppLogger.getLogger();
    public final Context appContext;
    public final Tracker config;

    public AndroidAgent(Tracker config2) {
        new ReentrantLock();
        new ConfigCache();
        logger.info("AndroidAgentImpl:::[AndroidAgentImpl]   init======>");
        this.appContext = config2.getContext();
        this.config = config2;
        Bootstrap.init();
        AppStateMonitor.getInstance().addListener(this);
        registerCallbacks();
    }


    public static void initialize(Tracker config2) {
        try {
            // The agent is registered before startAgent so that call starts this agent; if the
            // constructor throws, the registry keeps its previous agent and the error is only
            // logged.
            AgentRegistry.setAgent(new AndroidAgent(config2));
            AgentRegistry.startAgent();
        } catch (Exception e1) {
            logger.error("AndroidAgentImpl:::Failed to initialize the agent: " + e1.toString());
            e1.printStackTrace();
        }
    }


    @Override
    public Tracker getConfig() {
        return this.config;
    }


    @Override
    public void onBackground(StateEvent e1) {
        logger.info("AndroidAgentImpl:::application backgrounded");
        stop();
    }


    @Override
    public String getDeviceId() {
        // Looked up from the application context on every call rather than cached.
        return DeviceInfo.getDeviceId(appContext);

    }

    @Override
    public void onForeground(StateEvent e1) {
        logger.info("AndroidAgentImpl:::application foregrounded");
        start();
    }


    public final void registerCallbacks() {
        UiBackgroundListener cmp;
        // With opt-out status YES, an ActivityLifecycleListener, which this assignment shows is a
        // UiBackgroundListener, also gets activity lifecycle callbacks when the application
        // context is an Application; otherwise a plain UiBackgroundListener is used.
        if (this.config.getOptOutStatus().equals("YES")) {
            ActivityLifecycleListener lifecycleListener = new ActivityLifecycleListener();
            cmp = lifecycleListener;
            try {
                if (this.appContext.getApplicationContext() instanceof Application) {
                    ((Application) this.appContext.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleListener);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else {
            cmp = new UiBackgroundListener();
        }
        // In both branches the listener gets component callbacks, which is how trim-memory events
        // reach AppStateMonitor.
        this.appContext.registerComponentCallbacks(cmp);
    }


    public void stop() {
        logger.info("AndroidAgentImpl:::[AndroidAgentImpl]   stop======>");
        // The debug flag is read from the registry's current agent, not from this.config.
        if (AgentRegistry.getConfig().isDebugEnabled()) {
            SessionReporter.flush();
        }
        ApmDataCenter.stopScheduler();
        ApmCenter.stopScheduler();
        HeartBeat.stopHeartBeat();
        this.config.setSdkRunning(false);

    }

    @Override
    public void start() {
        logger.info("AndroidAgentImpl:::[AndroidAgentImpl]   start======>");
        SessionReporter.start(this.appContext);
        ApmDataCenter.startScheduler();
        ApmCenter.startScheduler();
        HeartBeat.startHeartBeat();
        this.config.setSdkRunning(true);
    }

}
