package app.modules.monitor.mainlink;

/**
 * Whether a step is beginning or done.
 */
public enum TrackingAction {
    ACTION_START,
    ACTION_END
}
