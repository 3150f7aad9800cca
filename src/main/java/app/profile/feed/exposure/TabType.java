package app.profile.feed.exposure;

/**
 * The profile tab whose item exposures are being tracked.
 */
public enum TabType {
    LIKE,
    COLLECT,
    GOODS,
    AT
}
