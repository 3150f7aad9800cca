package app.tracker.event;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import app.data.tracker.model.App;
import app.data.tracker.model.Device;
import app.data.tracker.model.Network;
import app.data.tracker.model.Sdk;
import app.data.tracker.model.User;
import app.data.tracker.model.ViewInfo;
import app.tracker.core.Tracker;
import app.network.NetworkUtils;
import app.tracking.AgentRegistry;
import app.tracking.lifecycle.AppStateMonitor;
import model.proto.data.apm.ApmCustomEvent;
import model.proto.data.apm.ApmData;
import model.proto.data.apm.ApmPageEvent;
import model.proto.data.apm.ClientState;
import tracker.model.ActionType;

/**
 * The agent's shared event data: the app, device, user, page-chain and agent sections that
 * EventTracker.track() and the APM consumers add to every event, the builders of the APM data, and
 * the queue of events tracked while the agent is not running (before start, or in the
 * background), which are tracked again when it starts.
 */
public final class ApmDataCenter {
    private static final List<EventTracker> pending = new ArrayList<>();

    private static boolean running = false;

    private ApmDataCenter() {
    }

    /**
     * Returns true and keeps the tracker when the agent is not running; false when the event can be
     * sent now.
     */
    public static synchronized boolean enqueueTask(EventTracker tracker) {
        if (running) {
            return false;
        }
        pending.add(tracker);
        return true;
    }

    /**
     * Marks the agent running and tracks every event kept while it was not.
     */
    public static void startScheduler() {
        List<EventTracker> queued;
        synchronized (ApmDataCenter.class) {
            running = true;
            queued = new ArrayList<>(pending);
            pending.clear();
        }
        for (EventTracker tracker : queued) {
            tracker.track();
        }
    }

    public static synchronized void stopScheduler() {
        running = false;
    }

    public static App.Builder getApp() {
        Tracker config = AgentRegistry.getConfig();
        return App.newBuilder()
                .setAppId(config.getAppId())
                .setAppName(config.getAppName())
                .setAppVersion(config.getAppVersion())
                .setChannel(config.getChannel());
    }

    public static Device.Builder getDevice() {
        return Device.newBuilder()
                .setDeviceId(AgentRegistry.getDeviceId())
                .setOsVersion(Build.VERSION.RELEASE)
                .setModel(Build.MODEL);
    }

    /**
     * The network the device is on now, read from the agent's context.
     */
    public static Network.Builder getNetworkBuilder() {
        return Network.newBuilder().setType(NetworkUtils.getNetworkType(AgentRegistry.getConfig().getContext()));
    }

    public static User.Builder getUser() {
        return User.newBuilder().setUserId(AgentRegistry.getConfig().getTrackerCallback().getUserId());
    }

    /**
     * The page chain: every event carries the key of the last pageview (the referer); events other
     * than a pageview also carry the key of the last click (the scene).
     */
    public static ViewInfo.Builder getPage(ActionType action) {
        Tracker config = AgentRegistry.getConfig();
        ViewInfo.Builder page = ViewInfo.newBuilder().setRefererId(config.getRefererId());
        return action == ActionType.pageview ? page : page.setSceneId(config.getSceneId());
    }

    /**
     * The agent that sent the event; the same for every action.
     */
    public static Sdk.Builder getBrowser(ActionType action) {
        Tracker config = AgentRegistry.getConfig();
        return Sdk.newBuilder().setName(config.getTrackerName()).setVersion(config.getSdkVersion());
    }

    public static ApmCustomEvent.Builder newEventBuilder() {
        return ApmCustomEvent.newBuilder();
    }

    public static ApmPageEvent.Builder newEventListBuilder() {
        return ApmPageEvent.newBuilder();
    }

    public static ApmData.Builder newLogBuilder() {
        return ApmData.newBuilder();
    }

    public static ClientState.Builder getClientStateBuilder() {
        return ClientState.newBuilder().setForeground(AppStateMonitor.getInstance().isForeground.get());
    }
}
