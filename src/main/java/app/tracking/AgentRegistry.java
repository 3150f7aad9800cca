/*
 * Holds the process-wide current agent, starting as a DefaultAgent. Every read and write of it
 * through these methods goes through one lock, and the static helpers delegate to whichever agent
 * getAgent returns.
 */
package app.tracking;

import app.tracker.core.Tracker;

public class AgentRegistry {
    public static final Agent defaultAgent = new DefaultAgent();
    public static final Object lock = new Object();
    public static Agent currentAgent = defaultAgent;

    public static String getDeviceId() {
        return getAgent().getDeviceId();
    }

    public static void setAgent(Agent agent) {
        synchronized (lock) {
            // Passing null restores the default agent instead of storing null.
            if (agent == null) {
                currentAgent = defaultAgent;
            } else {
                currentAgent = agent;
            }
        }
    }

    public static Agent getAgent() {
        Agent agent;
        synchronized (lock) {
            agent = currentAgent;
        }
        return agent;
    }

    public static Tracker getConfig() {
        return getAgent().getConfig();
    }

    public static void startAgent() {
        getAgent().start();
    }
}
