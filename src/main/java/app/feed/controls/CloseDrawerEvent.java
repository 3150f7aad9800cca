package app.feed.controls;

/**
 * Posted on the app's event bus to close the video feed's author drawer.
 */
public final class CloseDrawerEvent {
}
