/*
 * Fallback agent that reports its device id as unknown; start only starts its session watcher.
 */
package app.tracking;

import app.tracker.core.Tracker;

import app.tracking.session.SessionWatcher;

public class DefaultAgent implements Agent {
    public SessionWatcher tracker = new SessionWatcher();

    static {
        new DefaultAgent();
    }

    @Override
    public String getDeviceId() {
       return "unknown";
    }

    @Override
    public Tracker getConfig() {
        // Returns a new Tracker on each call, so changes made to it are not kept.
        return new Tracker();
    }

    @Override
    public void start() {tracker.start();}
}
