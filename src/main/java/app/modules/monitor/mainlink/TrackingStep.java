package app.modules.monitor.mainlink;

/**
 * A step of a main link: opening the page (3) and starting playback (4).
 */
public enum TrackingStep {
    STEP_3,
    STEP_4
}
