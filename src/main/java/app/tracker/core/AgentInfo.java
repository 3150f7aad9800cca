package app.tracker.core;

import app.tracker.event.EventType;
import app.tracker.event.TrackerMode;

import proto.data.tracker.custom.ProtoMessage;
import proto.data.tracker.model.ProtoEnvelope;

/**
 * Identity values and event hooks supplied by the host app. AgentDefaults holds a fallback for
 * each member.
 */
public interface AgentInfo {
    String getAAId();

    String getExperimentIdV2();

    String getFid();

    double getLat();

    String getLaunchId();

    boolean getLaunchStatus();

    int getLoginRole();

    double getLon();

    String getOAId();

    boolean getSkinDarkStatus();

    String getUUId();

    String getUserId();

    String getUserToken();

    String getVAId();

    boolean isDevelopment();

    boolean isOnJPush();

    /**
     * There is one hook for ProtoEnvelope messages and a separate one for custom ProtoMessage
     * events. Both also receive the raw bytes.
     */
    void onTrackEvent(EventType eventType, ProtoEnvelope protoMessage, byte[] data, TrackerMode rawMessage);

    void onTrackEventCustom(EventType eventType, ProtoMessage protoMessage, byte[] data, TrackerMode rawMessage);

    void onTrackHeartBeat();

    boolean shouldOpenHeartBeat();
}
