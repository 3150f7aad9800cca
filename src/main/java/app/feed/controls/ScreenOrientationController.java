/*
 * An empty final event type that adds nothing to BaseEvent.
 */
package app.feed.controls;

import app.event.BaseEvent;

public final class ScreenOrientationController extends BaseEvent {
}
