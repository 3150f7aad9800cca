/*
 * Receives AppStateMonitor's background and foreground notifications, called from the monitor's
 * executor.
 */
package app.tracking.lifecycle;

public interface StateListener {
    void onBackground(StateEvent ev);

    void onForeground(StateEvent ev);
}
