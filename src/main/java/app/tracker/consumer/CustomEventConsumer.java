/*
 * Reports a single custom cost-time event. It copies the event's ids, timing, name and params into
 * an APM custom event and wraps that with the client state. It then passes the built tracker
 * message and its serialized bytes to the configured tracker callback.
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

public class CustomEventConsumer extends EventConsumer {
    public CustomEventConsumer(TraceType type) {
        super(type);
    }

    public void consume(TrackerEvent event) {
        // Events without extras carry no timing, so they are dropped.
        if (!EventFilter.hasCostTime(event)) {
            logger.info("it is not a custom_event_cost_time,please check!");
            return;
        }

        try {
            ApmCustomEvent.Builder builder = ApmDataCenter.newEventBuilder();

            builder.setDeviceId(event.deviceId);
            builder.setSessionId(event.sessionId);

            builder.setStartTime(event.extras.startTime);
            builder.setEndTime(event.extras.endTime);
            builder.setCostTime(event.extras.duration);
            builder.setCustomName(event.extras.name);

            // The params map is flattened into one string field.
            builder.setParams(DeviceUtils.mapToString(event.extras.params));
            builder.setEventType(CustomType.CUSTOM_TYPE_EVENT);

            ApmCustomEvent clientEvent = builder.build();

            ApmData.Builder logBuilder = ApmDataCenter.newLogBuilder();

            logBuilder.setClientState(ApmDataCenter.getClientStateBuilder());
            logBuilder.setCustomEvent(clientEvent);

            ApmData apmEvent = logBuilder.build();

            // trackBuilder already holds the app, device, page and user sections set by the
            // EventConsumer constructor.
            trackBuilder.setEvent(apmEvent);
            trackBuilder.build();

            AgentRegistry.getConfig().getTrackerCallback().onTrackEventCustom(EventType.EVENT_TYPE_APM,
                    trackBuilder.build(), MessageSerializer.serialize(trackBuilder.build()).toByteArray(), event.trackerMode);
        } catch (Exception exception) {
            // Any exception while building or reporting is logged here, so it does not reach the
            // drain loop in ApmCenter.
            logger.error("ConsumerCustomEvent tracker data for custom cost time has error:", exception);
        }
    }
}
