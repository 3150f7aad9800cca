/*
 * Reports a page visit captured by hooks. It copies the page name, URL, enter, leave and stay
 * times, referer and params from the event's config into an APM page event. That event is wrapped
 * with the client state, and the tracker message and its serialized bytes are sent to the tracker
 * callback.
 */
package app.tracker.consumer;

import app.tracking.AgentRegistry;
import app.tracker.event.ApmDataCenter;
import app.tracker.event.EventType;
import app.tracker.event.TraceType;
import app.tracker.event.TrackerEvent;
import device.info.DeviceUtils;
import device.info.MessageSerializer;

import model.proto.data.apm.ApmData;
import model.proto.data.apm.ApmPageEvent;
import model.proto.data.apm.HookedType;

public class HookedPageConsumer extends EventConsumer {
    public HookedPageConsumer(TraceType type) {
        super(type);
    }

    public void consume(TrackerEvent event) {
        try {
            ApmPageEvent.Builder builder = ApmDataCenter.newEventListBuilder();

            builder.setDeviceId(event.deviceId);
            builder.setSessionId(event.sessionId);

            // Appending an empty string turns each value into text, so a null name or URL is sent
            // as "null".
            builder.setPageName(event.config.pageName + "");
            builder.setPageUrl(event.config.pageUrl + "");
            builder.setEnterTime(event.config.enterTime);
            builder.setLeaveTime(event.config.leaveTime);
            builder.setStayTime(event.config.stayTime);
            builder.setReferer(event.config.referer);

            // Params come from config.getParams and are flattened into one string.
            builder.setParams(DeviceUtils.mapToString(event.config.getParams()));

            builder.setHookedType(HookedType.HOOKED_TYPE_PAGE);

            ApmPageEvent hookedEvent = builder.build();

            ApmData.Builder logBuilder = ApmDataCenter.newLogBuilder();

            logBuilder.setClientState(ApmDataCenter.getClientStateBuilder());
            logBuilder.setPageEvent(hookedEvent);

            ApmData apmEvent = logBuilder.build();
            trackBuilder.setEvent(apmEvent);

            AgentRegistry.getConfig().getTrackerCallback().onTrackEventCustom(EventType.EVENT_TYPE_APM, trackBuilder.build(), MessageSerializer.serialize(trackBuilder.build()).toByteArray(), event.trackerMode);
        } catch (Exception exception) {
            // Build or report failures, including a null config, are only logged.
            logger.error("ConsumerHookedEvent tracker data for basic custom cost time has error:", exception);
        }
    }
}
