/*
 * Common contract for agents: expose the tracker config and device id, and start.
 */
package app.tracking;

import app.tracker.core.Tracker;

public interface Agent {
    Tracker getConfig();

    String getDeviceId();

    void start();
}
