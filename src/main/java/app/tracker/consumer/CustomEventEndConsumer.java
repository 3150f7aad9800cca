/*
 * Completes a timed custom event by pairing an end event with a cached begin event. When a pair is
 * found, it is reported the same way as a single custom event, using the combined timing.
 */
package app.tracker.consumer;

import app.tracking.AgentRegistry;
import app.tracker.event.ApmDataCenter;
import app.tracker.event.EventType;
import app.tracker.event.TraceType;
import app.tracker.event.TrackerEvent;
import device.info.DeviceUtils;
import device.info.MessageSerializer;

import model.proto.data.apm.ApmCustomEvent;
import model.proto.data.apm.ApmData;
import model.proto.data.apm.CustomType;

public class CustomEventEndConsumer extends EventConsumer {
    public CustomEventEndConsumer(TraceType type) {
        super(type);
    }

    public void consume(TrackerEvent event) {
        // matchEndEvent returns the same event object, rewritten with the begin's start time and
        // the computed duration. It returns null when the type is not an end or no begin matches,
        // and such end events are dropped.
        TrackerEvent endEvent = matchEndEvent(event);
        if (endEvent == null) {
            return;
        }

        if (!EventFilter.hasCostTime(endEvent)) {
            logger.info("it is not a custom_event_cost_time,please check!");
            return;
        }

        try {
            ApmCustomEvent.Builder builder = ApmDataCenter.newEventBuilder();

            // Since endEvent is the same object as event, these ids come from the end event.
            builder.setDeviceId(event.deviceId);
            builder.setSessionId(event.sessionId);

            // Example: a begin at 1000 and an end at 1500 report start 1000, end 1500 and cost
            // 500.
            builder.setStartTime(endEvent.extras.startTime);
            builder.setEndTime(endEvent.extras.endTime);
            builder.setCostTime(endEvent.extras.duration);
            builder.setCustomName(endEvent.extras.name);

            builder.setParams(DeviceUtils.mapToString(endEvent.extras.params));
            builder.setEventType(CustomType.CUSTOM_TYPE_EVENT);

            ApmCustomEvent clientEvent = builder.build();

            ApmData.Builder logBuilder = ApmDataCenter.newLogBuilder();

            logBuilder.setClientState(ApmDataCenter.getClientStateBuilder());
            logBuilder.setCustomEvent(clientEvent);

            ApmData apmEvent = logBuilder.build();

            trackBuilder.setEvent(apmEvent);

            AgentRegistry.getConfig().getTrackerCallback().onTrackEventCustom(EventType.EVENT_TYPE_APM,
                    trackBuilder.build(), MessageSerializer.serialize(trackBuilder.build()).toByteArray(), event.trackerMode);
        } catch (Exception exception) {
            logger.error("ConsumerCustomEndEvent tracker data for endTransaction custom cost time has error:", exception);
        }
    }
}
