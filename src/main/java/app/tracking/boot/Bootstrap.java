package app.tracking.boot;

import app.tracking.lifecycle.AppStateMonitor;

/**
 * Boots what the agent needs before it registers: the app-state monitor it listens to.
 */
public final class Bootstrap {
    private Bootstrap() {
    }

    public static void init() {
        AppStateMonitor.getInstance();
    }
}
