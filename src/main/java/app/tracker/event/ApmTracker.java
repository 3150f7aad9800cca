/*
 * Builds one APM report through chained calls and sends it asynchronously. Each configure method
 * lazily creates the builder for one section, lets the caller's function fill it, and attaches it
 * to dataBuilder, while setMeasurement names the sampling key. track() first checks sampling.
 * Then, on a pool thread, it stamps a new track target, copies shared context from ApmDataCenter
 * into eventBuilder, embeds the built ApmData and passes the result to the tracker callback with
 * trackerMode.
 */
package app.tracker.event;

import java.util.UUID;

import app.platform.util.thread.ThreadPools;
import app.tracking.AgentRegistry;
import app.tracker.log.AppLogger;
import app.tracker.log.Logger;
import device.info.MessageSerializer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import model.proto.data.apm.ApmData;
import app.data.tracker.model.App;
import app.data.tracker.model.Battery;
import data.tracker.proto.apm.CpuInfo;
import app.tracker.apm.model.VideoFirstScreenEvent;
import app.data.tracker.model.DeviceInfo;
import data.tracker.proto.apm.DisplayInfo;
import app.tracker.apm.model.VideoCatonEvent;
import data.tracker.proto.apm.EventInfo;
import app.data.tracker.model.Frame;
import data.tracker.proto.apm.LaunchInfo;
import data.tracker.proto.apm.MemoryInfo;
import app.data.tracker.model.NetworkInfo;
import data.tracker.proto.apm.NetworkStatInfo;
import proto.data.tracker.custom.ProtoMessage;
import app.data.tracker.model.Resource;
import data.tracker.proto.apm.SessionInfo;
import app.data.tracker.model.Storage;
import data.tracker.proto.apm.SystemInfo;
import data.tracker.proto.apm.TraceInfo;
import tracker.model.ActionType;
import tracker.model.TrackTarget;
import tracker.model.TrackTargetBuilder;

/**
 * 组装APM数据并通过tracker回调上报
 */
public final class ApmTracker {
    /**
     * Outer message envelope. track fills its context, target and event fields just before
     * building it.
     */
    public ProtoMessage.Builder eventBuilder;
    /**
     * APM payload. Each configure method sets one of its sections, and track builds it into the
     * envelope.
     */
    public ApmData.Builder dataBuilder;
    /**
     * Each builder field below stays null until its configure method first runs. The field holds
     * the builder of its declared type, whatever the name says; for example, memoryBuilder holds a
     * Battery builder.
     */
    public DeviceInfo.Builder deviceBuilder;
    public NetworkInfo.Builder bandwidthBuilder;
    public App.Builder appBuilder;
    public SystemInfo.Builder traceBuilder;
    public Battery.Builder memoryBuilder;
    public MemoryInfo.Builder ioBuilder;
    public CpuInfo.Builder systemBuilder;
    public Storage.Builder timingBuilder;
    public DisplayInfo.Builder crashBuilder;
    public VideoCatonEvent.Builder batteryBuilder;
    public VideoFirstScreenEvent.Builder cpuBuilder;
    public TraceInfo.Builder exceptionBuilder;
    public Frame.Builder errorBuilder;
    public EventInfo.Builder frameBuilder;
    public LaunchInfo.Builder launchBuilder;
    public SessionInfo.Builder customBuilder;
    public Resource.Builder sessionBuilder;
    public NetworkStatInfo.Builder resourceBuilder;
    /**
     * Handed to the callback by track. It starts as TRACKER_CACHE and no method here changes it;
     * only a direct write to the field does.
     */
    public TrackerMode trackerMode = TrackerMode.TRACKER_CACHE;
    /**
     * Key looked up in the sampler's metrics map by track, so set it before track for a
     * per-measurement rate to apply.
     */
    public String measurement = "";
    public Logger logger = AppLogger.getLogger();



    /**
     * Creates both top-level builders, so the null check in track fails only if a caller later
     * clears these public fields.
     */
    public ApmTracker() {
        eventBuilder = ProtoMessage.newBuilder();
        dataBuilder = ApmData.newBuilder();
        trackerMode = TrackerMode.TRACKER_CACHE;
    }

    public final ApmTracker setMeasurement(String measurement) {
        // Throws on a null argument before the field is touched.
        Intrinsics.checkParameterIsNotNull(measurement, "measurement");
        this.measurement = measurement;
        return this;
    }

    /**
     * Pattern shared by every configure method: create the section builder on first use, run the
     * caller's block on it, attach it to dataBuilder and return this for chaining. A second call
     * reuses the same builder, so fields set by the first block stay unless the new block
     * overwrites them.
     */
    public final ApmTracker configureEventInfo(Function1<? super EventInfo.Builder, Unit> setupInfo) {
        Intrinsics.checkParameterIsNotNull(setupInfo, "block");
        if (frameBuilder == null) {
            frameBuilder = EventInfo.newBuilder();
        }
        setupInfo.invoke(frameBuilder);
        // The section is attached again on every call, so the latest block's edits are attached
        // too.
        dataBuilder.setEventInfo(frameBuilder);
        return this;
    }

    public final ProtoMessage.Builder getEventBuilder() {
        return eventBuilder;
    }

    public final ApmTracker configureDeviceInfo(Function1<? super DeviceInfo.Builder, Unit> setupInfo) {
        Intrinsics.checkParameterIsNotNull(setupInfo, "block");
        if (deviceBuilder == null) {
            deviceBuilder = DeviceInfo.newBuilder();
        }
        setupInfo.invoke(deviceBuilder);
        dataBuilder.setDeviceInfo(deviceBuilder);
        return this;

    }

    public final ApmData.Builder getDataBuilder() {
        return dataBuilder;
    }

    /**
     * The NetworkInfo section uses the builder kept in bandwidthBuilder.
     */
    public final ApmTracker configureNetworkInfo(Function1<? super NetworkInfo.Builder, Unit> setupInfo) {
        Intrinsics.checkParameterIsNotNull(setupInfo, "block");
        if (bandwidthBuilder == null) {
            bandwidthBuilder = NetworkInfo.newBuilder();
        }
        setupInfo.invoke(bandwidthBuilder);
        dataBuilder.setNetworkInfo(bandwidthBuilder);
        return this;
    }

    public final TrackerMode getTrackerMode() {
        return trackerMode;
    }

    public final ApmTracker configureAppInfo(Function1<? super App.Builder, Unit> setupInfo) {
        Intrinsics.checkParameterIsNotNull(setupInfo, "block");
        if (appBuilder == null) {
            appBuilder = App.newBuilder();
        }
        setupInfo.invoke(appBuilder);
        dataBuilder.setAppInfo(appBuilder);
        return this;
    }

    public final Logger getLogger() {
        return logger;
    }

    /**
     * The SystemInfo section uses the builder kept in traceBuilder.
     */
    public final ApmTracker configureSystemInfo(Function1<? super SystemInfo.Builder, Unit> setupInfo) {
        Intrinsics.checkParameterIsNotNull(setupInfo, "block");
        if (traceBuilder == null) {
            traceBuilder = SystemInfo.newBuilder();
        }
        setupInfo.invoke(traceBuilder);
        dataBuilder.setSystemInfo(traceBuilder);
        return this;
    }

    /**
     * 开始追踪
     */
    public final void track() {
        // Checked here and again inside the task, because the public builder fields could be
        // cleared between the two checks.
        if (eventBuilder == null || dataBuilder == null) {
            logger.error("please setting the right apm tracker data.");
            return;
        }
        // A filtered measurement is dropped before any thread work or callback happens.
        if (Sampler.SamplerHolder.instance.shouldFilter(measurement)) {
            logger.error("APM_SIMPLE_RATE:the apm data will be filtered for the simple rate:"
                    + measurement);
            return;
        }
        // The message is assembled later on a pool thread, so it reflects dataBuilder as it stands
        // when the task runs, not when track was called.
        ThreadPools.executor(5).execute(new Runnable() {
            @Override
            public final void run() {
                TrackTargetBuilder timingTargetBuilder = TrackTarget.newBuilder();
                // Scales the millisecond clock by 1000, then adds the config start time. For
                // example, a clock of 2000 ms and a start time of 7 give 2,000,007.
                timingTargetBuilder.setTimestamp(System.currentTimeMillis() * 1000 + AgentRegistry.getConfig().getStartTime());
                // Each track call gets a fresh random event id, even when the same tracker is
                // tracked twice.
                timingTargetBuilder.setEventId(UUID.randomUUID().toString());
                final ProtoMessage event;
                // Locks on this tracker so two track tasks for one instance do not interleave
                // their writes to eventBuilder.
                synchronized (ApmTracker.this) {
                    if(eventBuilder == null){
                        logger.error("please setting the right apm tracker data.");
                        return;
                    }
                    eventBuilder.setBackgroundInfo(ApmDataCenter.getApp());
                    eventBuilder.setDeviceInfo( ApmDataCenter.getDevice());
                    eventBuilder.setNetwork( ApmDataCenter.getNetworkBuilder());
                    eventBuilder.setDeviceSource(ApmDataCenter.getPage(ActionType.DEFAULT_4));
                    eventBuilder.setUserInfo(ApmDataCenter.getUser());
                    eventBuilder.setTrackTarget(timingTargetBuilder);
                    // Snapshot of every section attached so far.
                    eventBuilder.setEvent(dataBuilder.build());
                    event = eventBuilder.build();
                }
                // The callback runs outside the lock with the built message and its serialized
                // bytes.
                AgentRegistry.getConfig().getTrackerCallback().onTrackEventCustom(EventType.EVENT_TYPE_APM
                        , event, MessageSerializer.serialize(event).toByteArray()
                        , trackerMode);
            }
        });
    }

    /**
     * The battery section uses the builder kept in memoryBuilder.
     */
    public final ApmTracker configureBatteryInfo(Function1<? super Battery.Builder, Unit> setupInfo) {
        Intrinsics.checkParameterIsNotNull(setupInfo, "block");
        if (memoryBuilder == null) {
            memoryBuilder = Battery.newBuilder();
        }
        setupInfo.invoke(memoryBuilder);
        dataBuilder.setBatteryInfo(memoryBuilder);
        return this;
    }

    /**
     * The memory section uses the builder kept in ioBuilder.
     */
    public final ApmTracker configureMemoryInfo(Function1<? super MemoryInfo.Builder, Unit> setupInfo) {
        Intrinsics.checkParameterIsNotNull(setupInfo, "block");
        if (ioBuilder == null) {
            ioBuilder = MemoryInfo.newBuilder();
        }
        setupInfo.invoke(ioBuilder);
        dataBuilder.setMemoryInfo(ioBuilder);
        return this;
    }

    /**
     * The CPU section uses the builder kept in systemBuilder.
     */
    public final ApmTracker configureCpuInfo(Function1<? super CpuInfo.Builder, Unit> setupInfo) {
        Intrinsics.checkParameterIsNotNull(setupInfo, "block");
        if (systemBuilder == null) {
            systemBuilder = CpuInfo.newBuilder();
        }
        setupInfo.invoke(systemBuilder);
        dataBuilder.setCpuInfo(systemBuilder);
        return this;
    }

    /**
     * The storage section uses the builder kept in timingBuilder.
     */
    public final ApmTracker configureStorageInfo(Function1<? super Storage.Builder, Unit> setupInfo) {
        Intrinsics.checkParameterIsNotNull(setupInfo, "block");
        if (timingBuilder == null) {
            timingBuilder = Storage.newBuilder();
        }
        setupInfo.invoke(timingBuilder);
        dataBuilder.setStorageInfo(timingBuilder);
        return this;
    }

    /**
     * The display section uses the builder kept in crashBuilder.
     */
    public final ApmTracker configureDisplayInfo(Function1<? super DisplayInfo.Builder, Unit> setupInfo) {
        Intrinsics.checkParameterIsNotNull(setupInfo, "block");
        if (crashBuilder == null) {
            crashBuilder = DisplayInfo.newBuilder();
        }
        setupInfo.invoke(crashBuilder);
        dataBuilder.setDisplayInfo(crashBuilder);
        return this;
    }

    /**
     * The block receives a VideoCatonEvent builder, which is attached as the ErrorInfo section.
     */
    public final ApmTracker configureErrorInfo(Function1<? super VideoCatonEvent.Builder, Unit> setupInfo) {
        Intrinsics.checkParameterIsNotNull(setupInfo, "block");
        if (batteryBuilder == null) {
            batteryBuilder = VideoCatonEvent.newBuilder();
        }
        setupInfo.invoke(batteryBuilder);
        dataBuilder.setErrorInfo(batteryBuilder);
        return this;
    }

    /**
     * The block receives a VideoFirstScreenEvent builder, which is attached as the CrashInfo
     * section.
     */
    public final ApmTracker configureCrashInfo(Function1<? super VideoFirstScreenEvent.Builder, Unit> setupInfo) {
        Intrinsics.checkParameterIsNotNull(setupInfo, "block");
        if (cpuBuilder == null) {
            cpuBuilder = VideoFirstScreenEvent.newBuilder();
        }
        setupInfo.invoke(cpuBuilder);
        dataBuilder.setCrashInfo(cpuBuilder);
        return this;
    }

    /**
     * The trace section uses the builder kept in exceptionBuilder.
     */
    public final ApmTracker configureTraceInfo(Function1<? super TraceInfo.Builder, Unit> setupInfo) {
        Intrinsics.checkParameterIsNotNull(setupInfo, "block");
        if (exceptionBuilder == null) {
            exceptionBuilder = TraceInfo.newBuilder();
        }
        setupInfo.invoke(exceptionBuilder);
        dataBuilder.setTraceInfo(exceptionBuilder);
        return this;
    }

    /**
     * The frame section uses the builder kept in errorBuilder.
     */
    public final ApmTracker configureFrameInfo(Function1<? super Frame.Builder, Unit> setupInfo) {
        Intrinsics.checkParameterIsNotNull(setupInfo, "block");
        if (errorBuilder == null) {
            errorBuilder = Frame.newBuilder();
        }
        setupInfo.invoke(errorBuilder);
        dataBuilder.setFrameInfo(errorBuilder);
        return this;
    }

    public final ApmTracker configureLaunchInfo(Function1<? super LaunchInfo.Builder, Unit> setupInfo) {
        Intrinsics.checkParameterIsNotNull(setupInfo, "block");
        if (launchBuilder == null) {
            launchBuilder = LaunchInfo.newBuilder();
        }
        setupInfo.invoke(launchBuilder);
        dataBuilder.setLaunchInfo(launchBuilder);
        return this;
    }

    /**
     * The session section uses the builder kept in customBuilder.
     */
    public final ApmTracker configureSessionInfo(Function1<? super SessionInfo.Builder, Unit> setupInfo) {
        Intrinsics.checkParameterIsNotNull(setupInfo, "block");
        if (customBuilder == null) {
            customBuilder = SessionInfo.newBuilder();
        }
        setupInfo.invoke(customBuilder);
        dataBuilder.setSessionInfo(customBuilder);
        return this;
    }

    /**
     * The resource section uses the builder kept in sessionBuilder.
     */
    public final ApmTracker configureResourceInfo(Function1<? super Resource.Builder, Unit> setupInfo) {
        Intrinsics.checkParameterIsNotNull(setupInfo, "block");
        if (sessionBuilder == null) {
            sessionBuilder = Resource.newBuilder();
        }
        setupInfo.invoke(sessionBuilder);
        dataBuilder.setResourceInfo(sessionBuilder);
        return this;
    }

    /**
     * The network statistics section uses the builder kept in resourceBuilder.
     */
    public final ApmTracker configureNetworkStatInfo(Function1<? super NetworkStatInfo.Builder, Unit> setupInfo) {
        Intrinsics.checkParameterIsNotNull(setupInfo, "block");
        if (resourceBuilder == null) {
            resourceBuilder = NetworkStatInfo.newBuilder();
        }
        setupInfo.invoke(resourceBuilder);
        dataBuilder.setNetworkStatInfo(resourceBuilder);
        return this;
    }


}
