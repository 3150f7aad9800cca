/*
 * Turns a hooked HTTP TrackerEvent into an APM message and reports it. The event payload's URL,
 * method and cost time go into an ApmPageEvent, which is wrapped with the client state into
 * ApmData. That data is set on the inherited trackBuilder and handed to the tracker callback with
 * the event's tracker mode.
 */
package app.tracker.consumer;

import app.tracking.AgentRegistry;
import app.tracker.event.ApmDataCenter;
import app.tracker.event.EventType;
import app.tracker.event.TraceType;
import app.tracker.event.TrackerEvent;
import device.info.MessageSerializer;

import model.proto.data.apm.ApmPageEvent;
import model.proto.data.apm.HookedType;
import model.proto.data.apm.ApmData;

public class HookedHttpConsumer extends EventConsumer {
    public HookedHttpConsumer(TraceType traceType) {
        super(traceType);
    }
    /**
     * 上报hooked http请求数据
     *
     * @param event
     */
    public void trackHttpRequest(TrackerEvent event) {
        // Events that EventFilter does not accept as hooked HTTP traces are logged and dropped
        // before any building starts.
        if (!EventFilter.isHookedHttpTrace(event)) {
            this.logger.info("it is not a hooked_event_http_request,please check!");
            return;
        }
        try {

            ApmPageEvent.Builder eventListBuilder = ApmDataCenter.newEventListBuilder();
            eventListBuilder.setUrl(event.payload.getUrl());
            eventListBuilder.setMethod(event.payload.getMethod());
            eventListBuilder.setCostTime(event.payload.getCostTime());
            eventListBuilder.setHookedType(HookedType.HOOKED_TYPE_HTTP);
            ApmPageEvent eventList = eventListBuilder.build();

            ApmData.Builder logEventBuilder = ApmDataCenter.newLogBuilder();
            logEventBuilder.setClientState(ApmDataCenter.getClientStateBuilder());
            logEventBuilder.setPageEvent(eventList);
            ApmData logEvent = logEventBuilder.build();

            // trackBuilder is inherited from EventConsumer and kept across calls on this consumer;
            // each call overwrites its event before building.
            trackBuilder.setEvent(logEvent);

            // build() runs twice, once for the message and once for the bytes given to the
            // serializer, both from the same builder state.
            AgentRegistry.getConfig().getTrackerCallback().onTrackEventCustom(EventType.EVENT_TYPE_APM
                ,trackBuilder.build()
                ,MessageSerializer.serialize(trackBuilder.build()).toByteArray()
                ,event.trackerMode);

        } catch (Exception ex) {
            // Any exception here, such as a null payload or callback, is logged and that event is
            // not reported.
            logger.error("ConsumerHookedEvent tracker data for basic custom cost time has error:", ex);
        }

    }

}
