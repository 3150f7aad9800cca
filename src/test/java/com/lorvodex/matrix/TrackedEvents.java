package com.lorvodex.matrix;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import app.tracker.core.AgentConfig;
import app.tracker.core.AgentInfo;
import app.tracker.event.EventType;
import app.tracker.event.TrackerMode;
import app.tracking.TrackingLauncher;
import proto.data.tracker.custom.ProtoMessage;
import proto.data.tracker.model.ProtoEnvelope;

/**
 * Starts the tracking agent with a host callback that keeps what it is handed: each event's envelope and bytes, and
 * each custom (APM) event's bytes, in the order they come.
 */
public final class TrackedEvents {
    public final BlockingQueue<ProtoEnvelope> envelopes = new LinkedBlockingQueue<>();
    public final BlockingQueue<byte[]> payloads = new LinkedBlockingQueue<>();
    public final BlockingQueue<byte[]> customPayloads = new LinkedBlockingQueue<>();

    private TrackedEvents() {
    }

    public static TrackedEvents start() {
        TrackedEvents tracked = new TrackedEvents();
        TrackingLauncher.init(new AgentConfig(RuntimeEnvironment.getApplication(), true).setInfo(new AgentInfo() {
            @Override
            public void onTrackEvent(EventType type, ProtoEnvelope envelope, byte[] data, TrackerMode mode) {
                tracked.envelopes.add(envelope);
                tracked.payloads.add(data);
            }

            @Override
            public void onTrackEventCustom(EventType type, ProtoMessage message, byte[] data, TrackerMode mode) {
                tracked.customPayloads.add(data);
            }
        })).start();
        return tracked;
    }
}
