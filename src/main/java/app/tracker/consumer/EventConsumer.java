/*
 * Base class for the event consumers. Each instance prepares a tracker message builder with app,
 * device, page and user sections, and subclasses add one APM event to it before reporting. It also
 * keeps a static list of pending begin events: cacheBeginEvent stores them, and matchEndEvent
 * later pairs end events with them to produce complete cost-time events.
 */
package app.tracker.consumer;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import app.tracker.event.ApmDataCenter;
import app.tracker.event.TraceType;
import app.tracker.event.TrackerEvent;
import app.tracker.log.AppLogger;
import app.tracker.log.Logger;

import app.utils.StringUtils;

import proto.data.tracker.custom.ProtoMessage;
import tracker.model.ActionType;

public abstract class EventConsumer {

    public final Logger logger = AppLogger.getLogger();

    /**
     * Per-instance builder; ApmCenter creates a new consumer for each event, so reports do not
     * share a builder.
     */
    public ProtoMessage.Builder trackBuilder = ProtoMessage.newBuilder();

    /**
     * Static, so begin events cached by one consumer instance are visible to the end consumer
     * created later. The copy-on-write list lets matchEndEvent remove entries while iterating over
     * its snapshot.
     */
    public static final Collection<TrackerEvent> pendingBeginEvents = new CopyOnWriteArrayList<>();

    public EventConsumer(TraceType type) {
        try {
            ProtoMessage.Builder builder = trackBuilder;
            builder.setBackgroundInfo(ApmDataCenter.getApp());
            builder.setDeviceInfo(ApmDataCenter.getDevice());
            builder.setDeviceSource(ApmDataCenter.getPage(ActionType.DEFAULT_4));
            builder.setUserInfo(ApmDataCenter.getUser());
        } catch (Exception e) {
            // A failing section lookup is only printed, which leaves the builder partly filled
            // instead of failing construction.
            e.printStackTrace();
        }
    }

    public void cacheBeginEvent(TrackerEvent event) {

        if (TraceType.CUSTOM_EVENT_TRACE_BEGIN != event.traceType) {
            logger.debug("cacheEvent,we just store the begin event.");
            return;
        }

        synchronized (this) {
            // Once 100 events are pending, the last cached one is dropped before adding.
            if (trackBuilder == null || pendingBeginEvents.size() >= 100) {
                ((CopyOnWriteArrayList<TrackerEvent>) pendingBeginEvents).remove(pendingBeginEvents.size() - 1);
            }
            pendingBeginEvents.add(event);
            return;
        }
    }

    public TrackerEvent matchEndEvent(TrackerEvent event) {
        if (TraceType.CUSTOM_EVENT_TRACE_END != event.traceType) {
            logger.debug("matchEvent,we just store the endTransaction event.");
            return null;
        }

        synchronized (this) {
            for (TrackerEvent be : pendingBeginEvents) {
                if (event.extras != null && be.extras != null
                        && StringUtils.isEqual(event.eventName, be.eventId)
                        && StringUtils.isEqual(event.extras.name,
                        be.extras.name)) {

                    // A begin matches when the end's eventName equals the begin's eventId and both
                    // extras share a name; the first match wins. Example: a begin starting at 1000
                    // and an end ending at 1500 give duration 500 and start time 1000.
                    event.extras.duration = event.extras.endTime
                            - be.extras.startTime;
                    event.extras.startTime = be.extras.startTime;
                    event.traceType = TraceType.CUSTOM_EVENT_TRACE;

                    pendingBeginEvents.remove(be);

                    logger.info(
                            "matchEvent,we have match one event success,the custom is:" + event.extras.name);

                    return event;
                } else {
                    // Non-matching begin events at least 20 minutes old, as judged by
                    // EventFilter.isStale, are pruned during the same scan.
                    if (be.extras != null && EventFilter.isStale(be.extras.startTime)) {
                        pendingBeginEvents.remove(be);
                    }
                }
            }
        }

        return null;
    }
}
