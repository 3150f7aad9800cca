/*
 * Describes the host app to the agent through user and device identifiers, location, environment
 * flags, and callbacks for tracked events and heartbeats. Every method is a default that forwards
 * to the static method of the same name in AgentDefaults, passing this. An implementer therefore
 * overrides only what it can supply, and everything else falls back to empty strings, zeros, false
 * or calls that do nothing.
 */
package app.tracker.core;

import app.tracker.event.EventType;
import app.tracker.event.TrackerMode;

import proto.data.tracker.custom.ProtoMessage;
import proto.data.tracker.model.ProtoEnvelope;

public interface AgentInfo {
    default String getAAId() {
        return AgentDefaults.getAAId(this);
    }

    default String getExperimentIdV2() {
        return AgentDefaults.getExperimentIdV2(this);
    }

    default String getFid() {
        return AgentDefaults.getFid(this);
    }

    default double getLat() {
        return AgentDefaults.getLat(this);
    }

    default String getLaunchId() {
        return AgentDefaults.getLaunchId(this);
    }

    default boolean getLaunchStatus() {
        return AgentDefaults.getLaunchStatus(this);
    }

    default int getLoginRole() {
        return AgentDefaults.getLoginRole(this);
    }

    default double getLon() {
        return AgentDefaults.getLon(this);
    }

    default String getOAId() {
        return AgentDefaults.getOAId(this);
    }

    default boolean getSkinDarkStatus() {
        return AgentDefaults.getSkinDarkStatus(this);
    }

    default String getUUId() {
        return AgentDefaults.getUUId(this);
    }

    default String getUserId() {
        return AgentDefaults.getUserId(this);
    }

    default String getUserToken() {
        return AgentDefaults.getUserToken(this);
    }

    default String getVAId() {
        return AgentDefaults.getVAId(this);
    }

    default boolean isDevelopment() {
        return AgentDefaults.isDevelopment(this);
    }

    default boolean isOnJPush() {
        return AgentDefaults.isOnJPush(this);
    }

    /**
     * Receives the event type, envelope, byte array and mode of a tracked event; by default the
     * event is dropped.
     */
    default void onTrackEvent(EventType eventType, ProtoEnvelope protoMessage, byte[] data, TrackerMode rawMessage) {
        AgentDefaults.onTrackEvent(this, eventType, protoMessage, data, rawMessage);
    }

    default void onTrackEventCustom(EventType eventType, ProtoMessage protoMessage, byte[] data, TrackerMode rawMessage) {
        AgentDefaults.onTrackEventCustom(this, eventType, protoMessage, data, rawMessage);
    }

    default void onTrackHeartBeat() {
        AgentDefaults.onTrackHeartBeat(this);
    }

    /**
     * Defaults to false, so heartbeats stay off unless an implementation overrides this.
     */
    default boolean shouldOpenHeartBeat() {
        return AgentDefaults.shouldOpenHeartBeat(this);
    }
}
