package app.tracking.session;

import app.tracker.event.ApmDataCenter;

/**
 * The default agent's session: starting it lets events through instead of keeping them for a
 * later start.
 */
public class SessionWatcher {
    public void start() {
        ApmDataCenter.startScheduler();
    }
}
