/*
 * Holds one tracker event: ids captured at construction, its trace type, and an optional HTTP
 * payload and extras, all set through chained setters. track() filters on the extras' name, then
 * queues the event with ApmCenter. It returns the event id in every case, whether or not the event
 * was queued.
 */
package app.tracker.event;

import android.util.Log;

import java.util.Map;
import java.util.UUID;

import app.tracking.AgentRegistry;
import app.tracker.common.EventConfig;
import app.tracker.common.IdProvider;
import app.tracker.consumer.ApmCenter;
import app.tracker.network.http.HttpRequestInfo;

/**
 * TrackerEvent 事件对象
 */
@Deprecated
public class TrackerEvent {
    public boolean enabled = true;
    public String eventName;
    public String sessionId;
    public TrackerMode trackerMode = TrackerMode.TRACKER_CACHE;

    public String deviceId;

    /**
     * 事件id
     */
    public String eventId = UUID.randomUUID().toString();

    public TraceType traceType;

    public EventConfig config;

    public HttpRequestInfo payload;

    public EventExtra extras;

    public TrackerEvent setDuration(long duration) {

        return this;
    }

    public TrackerEvent setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public TrackerEvent setExtras(EventExtra extras) {
        this.extras = extras;
        return this;
    }

    public TrackerEvent setTraceType(TraceType traceType) {
        this.traceType = traceType;
        return this;
    }

    public TrackerEvent setTrackerMode(TrackerMode trackerMode) {
        this.trackerMode = trackerMode;
        return this;
    }

    public TrackerEvent setPayload(HttpRequestInfo payload) {
        this.payload = payload;
        return this;
    }

    public TrackerEvent setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * Captures the device and session ids from IdProvider when the event is created, so the event
     * keeps the session current at construction.
     */
    public TrackerEvent() {
        long loadTime = System.currentTimeMillis();
        long deltaTime = AgentRegistry.getConfig().getStartTime();
        deviceId = IdProvider.getDeviceId();
        sessionId = IdProvider.getSessionId();
    }

    public String track() {

        // Without extras no allow-list or sampling check applies, and the event is always queued.
        if (extras != null) {

            if (AgentRegistry.getConfig().getAllowList() != null) {

                // A name on the allow list returns before the enqueue, so that event is not
                // queued.
                if (AgentRegistry.getConfig().getAllowList().contains(extras.name)) {
                    return eventId;
                }
            }

            if (Sampler.SamplerHolder.instance.shouldFilter(extras.name)) {

                Log.d(
                        "APM_SIMPLE_RATE",
                        "the apm data will be filtered for the simple rate:" + extras.name);
                return eventId;
            }
        }

        // Queued only after both checks pass.
        ApmCenter.enqueueEvent(this);
        return eventId;
    }

    /**
     * Both timestamps default to the clock plus the config start time at creation, so startTime
     * and endTime begin nearly equal and duration stays 0 until set.
     */
    public static class EventExtra {
        // event's name
        public String name;
        // start timestamp
        public long startTime = System.currentTimeMillis() + AgentRegistry.getConfig().getStartTime();
        public long endTime = System.currentTimeMillis() + AgentRegistry.getConfig().getStartTime();

        public EventExtra setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public long duration;

        public EventExtra setName(String name) {
            this.name = name;
            return this;
        }

        public EventExtra setParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        // event's custom params
        public Map<String, Object> params;
    }
}
