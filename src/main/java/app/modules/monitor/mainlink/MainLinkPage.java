package app.modules.monitor.mainlink;

/**
 * A user path whose steps MainLinkTracker times.
 */
public enum MainLinkPage {
    MAIN_LINK_VIDEO_FEED
}
