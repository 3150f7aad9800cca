/*
 * Handles begin events by caching them in the shared pending list so a later end event can match
 * them.
 */
package app.tracker.consumer;

import app.tracker.event.TraceType;
import app.tracker.event.TrackerEvent;

public class CustomEventBeginConsumer extends EventConsumer {
    public CustomEventBeginConsumer(TraceType type) {
        super(type);
    }

    public void consume(TrackerEvent event) {
        cacheBeginEvent(event);
    }
}
