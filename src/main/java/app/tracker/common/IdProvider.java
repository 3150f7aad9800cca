package app.tracker.common;

import app.tracking.AgentRegistry;

/**
 * The ids an APM event carries: the registered agent's device id and the current session id.
 */
public final class IdProvider {
    private IdProvider() {
    }

    public static String getDeviceId() {
        return AgentRegistry.getDeviceId();
    }

    public static String getSessionId() {
        return AgentRegistry.getConfig().getSessionId();
    }
}
