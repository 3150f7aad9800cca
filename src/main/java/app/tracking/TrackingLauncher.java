/*
 * Entry point for starting tracking. init copies an AgentConfig into one static Tracker shared by
 * every launcher and returns a new launcher. start creates and starts the Android agent with that
 * Tracker, and sendReport tracks a session_start event through SessionStartFunction.
 */
package app.tracking;

import app.tracker.core.AgentConfig;
import app.tracker.core.Tracker;
import app.tracker.event.EventTracker;
import app.tracker.log.AppLogger;
import app.tracker.log.Logger;
import kotlin.Unit;
import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

public class TrackingLauncher {
    public static final Logger logger = AppLogger.getLogger();
    public static final Tracker config = new Tracker();

    public static Unit onSessionStart(TrackTargetBuilder ev) {
        ev.setAction(ActionType.session_start);
        return null;
    }


    public static void sendReport(long timestamp) {
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureEvent(SessionStartFunction.instance);
        eventTracker.track();
    }

    public static TrackingLauncher init(AgentConfig tracker2) {
        config.applyConfig(tracker2);
        return new TrackingLauncher();
    }

    public void start() {
        // The force-report flag doubles as the already-started guard; it is set only after
        // initialize returns, so later start calls just log a warning.
        if (config.isForceReport()) {
            logger.warn("Nimbus is already running.");
            return;
        }
        try {
            AndroidAgent.initialize(config);
            config.setForceReport(true);
        } catch (Throwable e1) {
            logger.warn("Error occurred while starting the Nimbus agent!");
            e1.printStackTrace();
        }
    }

}
