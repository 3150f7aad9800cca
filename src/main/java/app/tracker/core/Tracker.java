/*
 * Holds the tracker's runtime settings and identity: app id, name, version and channel, session
 * and trace ids, a per-trace sequence counter, metrics, the callback and an event subject.
 * applyConfig fills these from an AgentConfig in a fixed order. It reads package info first so the
 * version can fall back to the version code, then sets up logging and starts a new trace with its
 * sequence reset to 0. applyHookSwitches turns each capture feature on or off from the config
 * flags.
 */
package app.tracker.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lorvodex.utils.XYUtilsCenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.tracker.event.EventTracker;
import app.tracker.log.AndroidLogPrinter;
import app.tracker.log.AppLogger;

import app.utils.common.DeviceIdCache;
import app.utils.StringUtils;

import tracker.model.ActionType;
import proto.data.tracker.model.ProtoEnvelope;

public class Tracker {

    public List<ActionType> eventTypes = new ArrayList<>();

    public String appName;

    /**
     * Null until setAppVersion runs. After that it is never null, since empty input falls back to
     * the version code or an empty string.
     */
    public String appVersion = null;

    public String appId;

    public boolean debugEnabled = false;

    public String channel = "";

    public long startTime = 0;

    public PackageInfo packageInfo;

    public Context context;

    /**
     * Static, so the running flag is shared by every Tracker instance; setSdkRunning writes it.
     */
    public static final AtomicBoolean sInitialized = new AtomicBoolean(false);

    public List<String> allowList = new ArrayList<>();

    public EventTracker customConfig = null;

    public boolean forceReport = false;

    public static final List<String> DEFAULT_EVENT_LIST = new ArrayList<>(Arrays.asList("onStart", "onResume"));

    public String sceneId = "0";

    public String refererId = "0";

    public String sessionId;

    /**
     * A random id created per instance and replaced again by every applyConfig.
     */
    public String traceId = UUID.randomUUID().toString();

    public Map<String, Double> metrics = new HashMap<>();

    /**
     * Numbers events within the current trace. nextSequence hands out 0, 1, 2 and so on, and
     * applyConfig resets it along with each new trace id.
     */
    public final AtomicInteger sequence = new AtomicInteger(0);

    // All callback methods fall back to the interface defaults.
    public AgentInfo trackerCallback = new AgentInfo() {
    };

    /**
     * A BehaviorSubject replays its latest envelope to each new subscriber, so late subscribers
     * still see the most recent event.
     */
    public io.reactivex.subjects.BehaviorSubject<ProtoEnvelope> eventSubject = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * Added to every event timestamp (microseconds); 0 until a caller sets it, e.g. from a server clock.
     */
    public long timeOffset = 0;

    public long getTimeOffset() {
        return timeOffset;
    }

    /**
     * The source written into every event's page section: the channel the app was installed from.
     */
    public String getSource() {
        // After setChannel this carries the "discovery-" prefix, for example "discovery-store";
        // before that it is the empty default.
        return channel;
    }

    public String getSessionId() {
        return sessionId;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getSdkVersion() {
        return "1.0.0";
    }

    public String getTrackerName() {
        return "XYTracker";
    }

    public void setForceReport(boolean reportRealTime) {
        this.forceReport = reportRealTime;
    }

    public boolean isForceReport() {
        return forceReport;
    }

    public void setAppName(String title) {
        this.appName = title;
    }

    public String getAppName() {
        return appName;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Example: with an empty versionName and a package versionCode of 42 this stores "42"; without
     * package info it stores an empty string.
     */
    public final void setAppVersion(String appVersion) {
        if (StringUtils.isEmpty(appVersion)) {
            if (packageInfo != null) {
                this.appVersion = String.valueOf(packageInfo.versionCode);
            } else {
                this.appVersion = "";
            }
        } else {
            this.appVersion = appVersion;
        }
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channelTag) {
        // Example: "store" becomes "discovery-store", and a null tag becomes "discovery-null"
        // because string concatenation writes null as text.
        this.channel = "discovery-" + channelTag;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final String regenerateSessionId() {
        // Replaces the session with a new random UUID and returns it, so callers can start a new
        // session on demand.
        sessionId = UUID.randomUUID().toString();
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        // A null or empty id never clears the session; a new random one is generated instead.
        if (StringUtils.isEmpty(sessionId)) {
            regenerateSessionId();
        } else {
            this.sessionId = sessionId;
        }
    }

    public long getStartTime() {
        return startTime;
    }

    public Context getContext() {
        return context;
    }

    public final void setContext(Context ctx) {
        if (ctx == null) {
            // A null context falls back to the application object returned by XYUtilsCenter.
            this.context = XYUtilsCenter.getApp();
        } else {
            this.context = ctx;
        }
    }

    public void setCustomConfig(EventTracker config) {
        this.customConfig = config;
    }

    public EventTracker getCustomConfig() {
        return this.customConfig;
    }

    public void setUnusedList(List<String> list) {
    }

    public void setAllowList(List<String> list) {
        this.allowList = list;
    }

    public void setUnusedListD(List<String> list) {
    }

    public List<String> getAllowList() {
        return allowList;
    }

    public void setEventTypes(List<ActionType> types) {
        this.eventTypes = types;
    }

    public List<ActionType> getEventTypes() {
        return eventTypes;
    }

    public final void setUnusedInt(int value) {

    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setUnusedString(String value) {

    }

    public void setRefererId(String refererId) {
        this.refererId = refererId;
    }

    public String getSceneId() {
        return this.sceneId;
    }

    public String getRefererId() {
        return this.refererId;
    }

    public String getTraceId() {
        return traceId;
    }

    public int nextSequence() {
        // getAndIncrement returns the value before the increment, so the first call after a reset
        // yields 0, and each value is unique across threads.
        return sequence.getAndIncrement();
    }

    public String getOptOutStatus() {
        return "NO";
    }

    public String getExperimentId() {
        // A null callback, possible after setTrackerCallback(null), yields an empty experiment id.
        if (trackerCallback != null) {
            return trackerCallback.getExperimentIdV2();
        } else {
            return "";
        }
    }

    public void setMetrics(Map<String, Double> metrics) {
        // Stores the caller's map itself, so later changes the caller makes to it show up here.
        this.metrics = metrics;
    }

    public Map<String, Double> getMetrics() {
        return metrics;
    }

    public void setTrackerCallback(AgentInfo callback) {
        this.trackerCallback = callback;
    }

    public AgentInfo getTrackerCallback() {
        return this.trackerCallback;
    }

    public io.reactivex.subjects.BehaviorSubject<ProtoEnvelope> getEventSubject() {
        return eventSubject;
    }

    /**
     * DeviceIdCache.init runs only when userId is null or empty; otherwise this does nothing.
     */
    public final void validateAndInit(String userId) {
        if (StringUtils.isEmpty(userId)) {
            DeviceIdCache.init();
        }
    }

    public void setSdkRunning(boolean running) {
        sInitialized.set(running);
    }

    public void applyConfig(AgentConfig config) {

        // config.appContext is dereferenced here, before setContext, so it must be non-null; the
        // null fallback in setContext is not reached from this path.
        String pkgname = config.appContext.getPackageName();

        PackageManager pm = config.appContext.getPackageManager();

        try {
            packageInfo = pm.getPackageInfo(pkgname, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, packageInfo keeps its prior value (null on first use),
            // and the version then falls back to an empty string unless versionName is given.
            e.printStackTrace();
        }

        setContext(config.appContext);

        setDebugEnabled(config.debugMode);

        setSessionId(config.sessionId);

        setAppId(config.appKey);

        validateAndInit(config.userId);

        // This must follow the package lookup above so an empty versionName can fall back to the
        // version code.
        setAppVersion(config.versionName);

        setUnusedString(config.userToken);

        setChannel(config.channel);

        setAppName(config.appName);

        setStartTime(config.startTime);

        setUnusedInt(config.batchSize);

        setEventTypes(config.eventTypes);

        setUnusedList(config.trackedPages);

        setUnusedListD(config.blockedPages);

        setAllowList(config.allowedPaths);

        // Replaces the default callback; a null here makes getExperimentId return an empty string.
        setTrackerCallback(config.info);

        setMetrics(config.metrics);

        applyHookSwitches(config);

        AppLogger.init(new AndroidLogPrinter());
        // The logger is created just above, and its level is then chosen from debugMode.
        AppLogger.getLogger().setLevel(config.debugMode ? 5 : 1);

        // Each applyConfig starts a new trace, with a new trace id and a sequence restarting at 0.
        traceId = UUID.randomUUID().toString();

        sequence.set(0);
    }

    public final void applyHookSwitches(AgentConfig config) {
        // Every switch is set one way or the other, so re-applying a config turns off any feature
        // whose flag is false.
        if (config.enableHookedTracing) {
            Feature.enableFeature(Feature.HookedTracingCapture);
        } else {
            Feature.disableFeature(Feature.HookedTracingCapture);
        }

        if (config.enableCustomTracing) {
            Feature.enableFeature(Feature.CustomTracingCapture);
        } else {
            Feature.disableFeature(Feature.CustomTracingCapture);
        }

        if (config.enableCustomHttp) {
            Feature.enableFeature(Feature.CustomHttpCapture);
        } else {
            Feature.disableFeature(Feature.CustomHttpCapture);
        }

        if (config.enableHookedDatabase) {
            Feature.enableFeature(Feature.HookedDatabaseCapture);
        } else {
            Feature.disableFeature(Feature.HookedDatabaseCapture);
        }

        if (config.enableHookedImage) {
            Feature.enableFeature(Feature.HookedImageCapture);
        } else {
            Feature.disableFeature(Feature.HookedImageCapture);
        }

        if (config.enableHookedGesture) {
            Feature.enableFeature(Feature.HookedGestureCapture);
        } else {
            Feature.disableFeature(Feature.HookedGestureCapture);
        }

        // networkMonitor, rather than a hook-named flag, controls the hooked HTTP capture feature.
        if (config.networkMonitor) {
            Feature.enableFeature(Feature.HookedHttpCapture);
        } else {
            Feature.disableFeature(Feature.HookedHttpCapture);
        }
    }
}
