/*
 * Supplies the fallback results behind AgentInfo's default methods: each static method takes the
 * calling AgentInfo as $this, ignores it, and returns a fixed value. Identifier getters return an
 * empty string, getLoginRole and the coordinates return zero, and flag getters return false,
 * except getLaunchStatus. The event and heartbeat callbacks do nothing, so an implementation that
 * overrides none of them records nothing and is never asked for a heartbeat.
 */
package app.tracker.core;

import app.tracker.event.EventType;
import app.tracker.event.TrackerMode;

import proto.data.tracker.custom.ProtoMessage;
import proto.data.tracker.model.ProtoEnvelope;

public final class AgentDefaults {

    public static String getUserId(AgentInfo $this) {
        return "";
    }

    public static String getLaunchId(AgentInfo $this) {
        return "";
    }

    public static String getUserToken(AgentInfo $this) {
        return "";
    }

    public static String getUUId(AgentInfo $this) {
        return "";
    }

    public static String getOAId(AgentInfo $this) {
        return "";
    }

    public static String getVAId(AgentInfo $this) {
        return "";
    }

    public static String getAAId(AgentInfo $this) {
        return "";
    }

    public static int getLoginRole(AgentInfo $this) {
        return 0;
    }

    public static String getFid(AgentInfo $this) {
        return "";
    }

    public static String getExperimentIdV2(AgentInfo $this) {
        return "";
    }

    public static double getLat(AgentInfo $this) {
        return 0.0d;
    }

    public static double getLon(AgentInfo $this) {
        return 0.0d;
    }

    public static boolean isDevelopment(AgentInfo $this) {
        return false;
    }

    public static boolean isOnJPush(AgentInfo $this) {
        return false;
    }

    /**
     * The only flag whose fallback is true, so launch status reads as set unless an implementation
     * overrides it.
     */
    public static boolean getLaunchStatus(AgentInfo $this) {
        return true;
    }

    public static boolean getSkinDarkStatus(AgentInfo $this) {
        return false;
    }

    public static void onTrackEvent(AgentInfo $this, EventType type, ProtoEnvelope protoMessage, byte[] data2, TrackerMode rawMessage) {
    }

    public static void onTrackEventCustom(AgentInfo $this, EventType type, ProtoMessage protoMessage, byte[] data2, TrackerMode rawMessage) {
    }

    public static boolean shouldOpenHeartBeat(AgentInfo $this) {
        return false;
    }

    public static void onTrackHeartBeat(AgentInfo $this) {
    }
}
