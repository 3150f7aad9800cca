/*
 * Holds the settings an agent is started with as public, mutable fields. Most fields have a setter
 * that assigns the value and returns the same instance, so calls can be chained. build() ends the
 * chain by returning that same object rather than a copy. Fields without a setter, such as
 * deviceId, appName, startTime and the enable* capture switches, are set by assigning the field
 * directly. The context and the release flag are fixed at construction, and TrackingLauncher.init
 * passes the finished object to Tracker.applyConfig.
 */
package app.tracker.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tracker.model.ActionType;

public class AgentConfig {
    public final Context appContext;
    public AgentInfo info;
    /**
     * Defaults to 100 until setBatchSize changes it; the setter accepts any int, including zero or
     * negative values.
     */
    public int batchSize = 100;
    public boolean autoStart = false;
    /**
     * allowedPaths and blockedPages start empty and have no setter, so callers add to or replace
     * these lists directly.
     */
    public List<String> allowedPaths = new ArrayList<>();
    public List<String> blockedPages = new ArrayList<>();
    public boolean compressed = false;
    public boolean crashReporting = false;
    public boolean debugMode = false;
    public String deviceId;
    public List<ActionType> eventTypes = new ArrayList<>();
    public boolean heartbeatEnabled = false;
    public Map<String, Double> metrics = new HashMap<>();
    public boolean networkMonitor = false;
    public boolean pushEnabled = false;
    /**
     * Set only by the constructor, from its dist argument.
     */
    public final boolean release;
    public long sessionTimeout = 0;
    public String appKey;
    public String channel;
    public List<String> trackedPages = new ArrayList<>();
    public String userId;
    public String sessionId;
    public String userToken;
    public String versionName;

    /**
     * Read by Tracker.applyConfig: the app's name, the agent's start time, and the capture switches.
     */
    public String appName;

    public long startTime = 0;

    public boolean enableHookedTracing = false;

    public boolean enableCustomTracing = false;

    public boolean enableCustomHttp = false;

    public boolean enableHookedDatabase = false;

    public boolean enableHookedImage = false;

    public boolean enableHookedGesture = false;

    /**
     * Keeps the application-wide context obtained from the given one rather than the given context
     * itself; a null context throws NullPointerException here.
     */
    public AgentConfig(Context appContext2, boolean dist) {
        this.appContext = appContext2.getApplicationContext();
        this.release = dist;
    }


    public AgentConfig setHeartbeatEnabled(boolean heartbeatEnabled2) {
        this.heartbeatEnabled = heartbeatEnabled2;
        return this;
    }

    public AgentConfig setNetworkMonitor(boolean networkMonitor2) {
        this.networkMonitor = networkMonitor2;
        return this;
    }

    public AgentConfig setBatchSize(int batchSize2) {
        this.batchSize = batchSize2;
        return this;
    }

    public AgentConfig setAutoStart(boolean autoStart2) {
        this.autoStart = autoStart2;
        return this;
    }

    public AgentConfig setCompressed(boolean compressed2) {
        this.compressed = compressed2;
        return this;
    }

    public AgentConfig setPushEnabled(boolean pushEnabled2) {
        this.pushEnabled = pushEnabled2;
        return this;
    }

    public AgentConfig setDebugMode(boolean debugMode2) {
        this.debugMode = debugMode2;
        return this;
    }

    public AgentConfig setCrashReporting(boolean crashReporting2) {
        this.crashReporting = crashReporting2;
        return this;
    }

    public AgentConfig setSessionTimeout(long sessionTimeout2) {
        this.sessionTimeout = sessionTimeout2;
        return this;
    }

    public AgentConfig setUserId(String userId2) {
        this.userId = userId2;
        return this;
    }

    public AgentConfig setUserToken(String userToken2) {
        this.userToken = userToken2;
        return this;
    }

    public AgentConfig setAppKey(String appKey2) {
        this.appKey = appKey2;
        return this;
    }

    public AgentConfig setChannel(String channel2) {
        this.channel = channel2;
        return this;
    }

    public AgentConfig setVersionName(String versionName2) {
        this.versionName = versionName2;
        return this;
    }

    /**
     * The list and map setters store the reference they are given, so later changes made by the
     * caller show through here, and passing null replaces the empty default with null.
     */
    public AgentConfig setEventTypes(List<ActionType> eventTypes2) {
        this.eventTypes = eventTypes2;
        return this;
    }

    public AgentConfig setTrackedPages(List<String> trackedPages2) {
        this.trackedPages = trackedPages2;
        return this;
    }

    public AgentConfig setMetrics(Map<String, Double> metrics2) {
        this.metrics = metrics2;
        return this;
    }

    public AgentConfig setSessionId(String sessionId2) {
        this.sessionId = sessionId2;
        return this;
    }

    public AgentConfig setInfo(AgentInfo info2) {
        this.info = info2;
        return this;
    }

    public AgentConfig build() {
        return this;
    }
}
