/*
 * Collects one tracking event as a protobuf-lite envelope builder and sends it. Each configure or
 * with method lazily creates the builder of one section, runs the caller's block on it, hands it
 * to trackBuilder.set and returns this so calls chain. A section configured twice reuses the same
 * builder, so the first call's values stay unless the second block overwrites them. track() then
 * routes by eventType, listener and eventData: to the listener on an executor, as raw bytes to the
 * tracker callback, or, for tracker events, through ApmDataCenter and a background task. That task
 * stamps ids and time, adds the shared app, device, user, page and browser sections, then builds,
 * serializes and publishes the envelope. Configure calls belong before track(), and the task reads
 * the public builder fields only when it runs.
 */
package app.tracker.event;

import com.google.protobuf.GeneratedMessageLite;

import java.util.UUID;

import app.tracking.AgentRegistry;
import app.tracker.core.Tracker;
import device.info.MessageSerializer;
import app.tracker.log.AppLogger;
import app.tracker.log.Logger;
import app.platform.util.thread.ThreadPools;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.data.tracker.model.Action;
import tracker.model.ActionType;
import tracker.model.Content;
import tracker.model.ContentBuilder;
import tracker.model.ScoreBuilder;
import tracker.model.SinkTargetBuilder;
import tracker.model.RatioEventBuilder;
import tracker.model.TextBuilder;
import tracker.model.AdsBuilder;
import tracker.model.NextStepBuilder;
import tracker.model.ListEventBuilder;
import tracker.model.Extra;
import tracker.model.ExtraBuilder;
import tracker.model.FloatPair;
import tracker.model.FloatPairBuilder;
import tracker.model.PageState;
import tracker.model.Param;
import tracker.model.ParamBuilder;
import tracker.model.ParamPair;
import tracker.model.ParamPairBuilder;
import tracker.model.StateBuilder;
import tracker.model.StockStatusBuilder;
import tracker.model.StockStatusInfo;
import analytics.tracking.proto.model.TabTag;
import analytics.tracking.proto.model.TabTagBuilder;
import analytics.tracking.proto.model.TrackInfo;
import analytics.tracking.proto.model.TrackInfoBuilder;
import tracker.model.Target;
import tracker.model.TargetBuilder;
import tracker.model.TrackEvent;
import tracker.model.TrackEventBuilder;
import tracker.model.TrackPage;
import tracker.model.TrackPageBuilder;
import tracker.model.TrackTarget;
import tracker.model.TrackTargetBuilder;
import app.data.tracker.model.Comment;
import app.data.tracker.model.Live;
import app.data.tracker.model.Template;
import app.data.tracker.model.Goods;
import app.data.tracker.model.ActivityInfo;
import app.data.tracker.model.Vendor;
import app.data.tracker.model.Music;
import app.data.tracker.model.Sticker;
import app.data.tracker.model.Channel;
import app.data.tracker.model.Audio;
import app.data.tracker.model.Bandwidth;
import app.data.tracker.model.Battery;
import app.data.tracker.model.Click;
import app.data.tracker.model.Cookie;
import app.data.tracker.model.Crash;
import app.data.tracker.model.Custom;
import app.data.tracker.model.Detail;
import app.data.tracker.model.Device;
import app.data.tracker.model.DeviceInfo;
import app.data.tracker.model.ErrorInfo;
import app.data.tracker.model.ExceptionInfo;
import app.data.tracker.model.Form;
import app.data.tracker.model.Frame;
import app.data.tracker.model.Gps;
import app.data.tracker.model.Location;
import app.data.tracker.model.MapInfo;
import app.data.tracker.model.Media;
import app.data.tracker.model.MediaInfo;
import app.data.tracker.model.Message;
import app.data.tracker.model.Network;
import app.data.tracker.model.NetworkInfo;
import app.data.tracker.model.PageLoad;
import proto.data.tracker.model.ProtoEnvelope;
import app.data.tracker.model.Resource;
import app.data.tracker.model.Rpc;
import app.data.tracker.model.Screen;
import app.data.tracker.model.Sdk;
import app.data.tracker.model.Search;
import app.data.tracker.model.Sensor;
import app.data.tracker.model.Status;
import app.data.tracker.model.Storage;
import app.data.tracker.model.Task;
import app.data.tracker.model.User;
import app.data.tracker.model.Video;
import app.data.tracker.model.ViewInfo;
import app.data.tracker.model.Wifi;

/**
 * Holds one event's section builders as public mutable fields; an instance is not guarded for use
 * from several threads, while track() may read it from an executor thread.
 */
public final class EventTracker {

    /**
     * Page section, filled by configureData; the tracker task creates it when still null so that
     * it can stamp the source on it.
     */
    public TrackPageBuilder dataBuilder;

    /**
     * Event section, filled by configureEvent; the tracker task creates it when null, stamps
     * timestamp, session id and event id, and uses its action to pick the page and browser
     * sections.
     */
    public TrackTargetBuilder eventBuilder;

    /**
     * User section, filled by configureUser; stays null until the first call.
     */
    public User.Builder userBuilder;

    /**
     * ViewInfo section, filled by configureView.
     */
    public ViewInfo.Builder viewBuilder;

    /**
     * Battery section, filled by configureBattery.
     */
    public Battery.Builder batteryBuilder;

    /**
     * Bandwidth section, filled by configureSessionInfo rather than a method named after the type.
     */
    public Bandwidth.Builder bandwidthBuilder;

    /**
     * Task section, filled by configureTask.
     */
    public Task.Builder taskBuilder;

    /**
     * PageLoad section, filled by configurePageLoad.
     */
    public PageLoad.Builder pageLoadBuilder;

    /**
     * Envelope that every section is put into and the only builder track() builds; the constructor
     * creates it, and while it is null track() only logs.
     */
    public ProtoEnvelope.Builder trackBuilder;

    /**
     * NetworkInfo section, filled by configureNetworkInfo; configureNetwork fills the separate
     * Network builder.
     */
    public NetworkInfo.Builder networkInfoBuilder;

    /**
     * Crash section, filled by configureCrash.
     */
    public Crash.Builder crashBuilder;

    /**
     * Network section, filled by configureNetwork.
     */
    public Network.Builder networkBuilder;

    /**
     * Status section, filled by configureStatus.
     */
    public Status.Builder statusBuilder;

    /**
     * Video section, filled by configureVideo.
     */
    public Video.Builder videoBuilder;

    /**
     * Form section, filled by configureForm.
     */
    public Form.Builder formBuilder;

    /**
     * Click section, filled by configureClick; it plays no part in the click check in track(),
     * which reads the event section's action.
     */
    public Click.Builder clickBuilder;

    /**
     * Custom section, filled by configureCustom.
     */
    public Custom.Builder customBuilder;

    /**
     * ErrorInfo section, filled by configureError.
     */
    public ErrorInfo.Builder errorBuilder;

    /**
     * Wifi section, filled by configureWifi.
     */
    public Wifi.Builder wifiBuilder;

    /**
     * DeviceInfo section, filled by configureDeviceInfo.
     */
    public DeviceInfo.Builder deviceInfoBuilder;

    /**
     * Action section, filled by configureAction.
     */
    public Action.Builder actionBuilder;

    /**
     * Gps section, filled by configureGps.
     */
    public Gps.Builder gpsBuilder;

    /**
     * Param section, filled by configureVitals.
     */
    public ParamBuilder vitalsBuilder;

    /**
     * FloatPair section, filled by configureRequest; configureLoad fills mediaBuilder instead.
     */
    public FloatPairBuilder loadBuilder;

    /**
     * ExceptionInfo section, filled by configureException.
     */
    public ExceptionInfo.Builder exceptionBuilder;

    /**
     * Media section, filled by configureLoad; configureMedia fills mediaInfoBuilder instead.
     */
    public Media.Builder mediaBuilder;

    /**
     * Resource section, filled by configureResource.
     */
    public Resource.Builder resourceBuilder;

    /**
     * ParamPair section, filled by configureUi.
     */
    public ParamPairBuilder uiBuilder;

    /**
     * Device section, filled by configureDevice; track() also puts ApmDataCenter.getDevice() into
     * the envelope.
     */
    public Device.Builder deviceBuilder;

    /**
     * TrackEvent section, filled by configureApp; track() also puts ApmDataCenter.getApp() into
     * the envelope.
     */
    public TrackEventBuilder appBuilder;

    /**
     * Location section, filled by configureLocation.
     */
    public Location.Builder locationBuilder;

    /**
     * Cookie section, filled by configureCookie.
     */
    public Cookie.Builder cookieBuilder;

    /**
     * MediaInfo section, filled by configureMedia.
     */
    public MediaInfo.Builder mediaInfoBuilder;

    /**
     * Message section, filled by configureMessage.
     */
    public Message.Builder messageBuilder;

    /**
     * Audio section, filled by configureAudio.
     */
    public Audio.Builder audioBuilder;

    /**
     * Sdk section, filled by configureSdk.
     */
    public Sdk.Builder sdkBuilder;

    /**
     * Storage section, filled by configureStorage.
     */
    public Storage.Builder storageBuilder;

    /**
     * Search section, filled by configureSearch.
     */
    public Search.Builder searchBuilder;

    /**
     * StockStatusInfo section, filled by configurePush.
     */
    public StockStatusBuilder pushBuilder;

    /**
     * MapInfo section, filled by configureMap.
     */
    public MapInfo.Builder mapBuilder;

    /**
     * Target section, filled by configureJs.
     */
    public TargetBuilder jsBuilder;

    /**
     * Screen section, filled by configureScreen.
     */
    public Screen.Builder screenBuilder;

    /**
     * PageState section, filled by configureContext.
     */
    public StateBuilder contextBuilder;

    /**
     * Frame section, filled by configureFrame.
     */
    public Frame.Builder frameBuilder;

    /**
     * Extra section, filled by configureTiming.
     */
    public ExtraBuilder timingBuilder;

    /**
     * Content section, filled by configureTag.
     */
    public ContentBuilder contentBuilder;
    /**
     * Filled by withTabTag.
     */
    public TabTagBuilder tabTagBuilder;
    /**
     * Filled by withTrackInfo.
     */
    public TrackInfoBuilder trackInfoBuilder;

    /**
     * Rpc section, filled by configureRpc.
     */
    public Rpc.Builder rpcBuilder;

    /**
     * Sensor section, filled by configureSensor.
     */
    public Sensor.Builder sensorBuilder;

    /**
     * Detail section, filled by configureDetail.
     */
    public Detail.Builder detailBuilder;

    public Comment.Builder commentBuilder;

    public Live.Builder liveBuilder;

    public Template.Builder templateBuilder;

    public Goods.Builder goodsBuilder;

    public ActivityInfo.Builder activityBuilder;

    public Vendor.Builder vendorBuilder;

    public Music.Builder musicBuilder;

    public Sticker.Builder stickerBuilder;

    public Channel.Builder channelBuilder;

    /**
     * These seven builders are created with their constructors rather than a newBuilder factory,
     * each by the configure method of the same stem.
     */
    public ListEventBuilder listBuilder;
    public NextStepBuilder nextStepBuilder;
    public AdsBuilder adsBuilder;
    public TextBuilder textBuilder;
    public RatioEventBuilder ratioBuilder;
    public SinkTargetBuilder sinkBuilder;
    public ScoreBuilder scoreBuilder;

    /**
     * Raw event bytes; when non-null, track() sends them down the raw-bytes route for any
     * eventType except APM or when a listener is set.
     */
    public byte[] eventData = null;

    /**
     * Passed unchanged as the last argument of every onTrackEvent call; the constructor sets
     * TRACKER_CACHE.
     */
    public TrackerMode cacheType;

    /**
     * When non-null, track() hands the whole event to this listener's track() on an executor, and
     * no envelope is built here.
     */
    public TrackerEvent listener = null;

    /**
     * Chooses the route in track(); defaults to a tracker event.
     */
    public EventType eventType = EventType.EVENT_TYPE_TRACKER;

    /**
     * Used only by track(), for the missing-envelope and stored-data messages.
     */
    public Logger logger = AppLogger.getLogger();

    /**
     * Only the envelope builder is created eagerly; every section builder stays null until its
     * configure method or the tracker task creates it.
     */
    public EventTracker() {
        this.trackBuilder = ProtoEnvelope.newBuilder();
        this.cacheType = TrackerMode.TRACKER_CACHE;
    }

    /**
     * Static accessors for the event and page builders, used by the background task in track() to
     * read and create these two sections when it runs.
     */
    public static final TrackTargetBuilder getEventBuilder(EventTracker tracker) {
        return tracker.eventBuilder;
    }

    public static final void setDataBuilder(EventTracker tracker, TrackPageBuilder dataBuilder) {
        tracker.dataBuilder = dataBuilder;
    }

    public static final void setEventBuilder(EventTracker tracker, TrackTargetBuilder eventBuilder) {
        tracker.eventBuilder = eventBuilder;
    }

    public static final TrackPageBuilder getDataBuilder(EventTracker tracker) {
        return tracker.dataBuilder;
    }

    /**
     * Network section; creates the builder on the first call, runs the block on it, then hands it
     * to the envelope, so the envelope receives it after the block's changes. A null block fails
     * the parameter check with an exception before anything is created.
     */
    public final EventTracker configureNetwork(Function1<? super Network.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        // Null only before the first call on this instance; later calls reuse the same builder.
        if (this.networkBuilder == null) {
            this.networkBuilder = Network.newBuilder();
        }
        Network.Builder builder = this.networkBuilder;
        // The null branches throw NullPointerException through Intrinsics.throwNpe, so the
        // following throw null is never reached.
        if (builder != null) {
            block.invoke(builder);
            // trackBuilder is public and can be replaced, so it is re-read here; a null envelope
            // throws NullPointerException after the block has already changed the section builder.
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.networkBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Message section, with the same create-once, fill, put sequence and the same
     * NullPointerException on a null envelope as configureNetwork.
     */
    public final EventTracker configureMessage(Function1<? super Message.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.messageBuilder == null) {
            this.messageBuilder = Message.newBuilder();
        }

        Message.Builder builder = this.messageBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.messageBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Fills the MediaInfo builder; the Media builder is filled by configureLoad.
     */
    public final EventTracker configureMedia(Function1<? super MediaInfo.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.mediaInfoBuilder == null) {
            this.mediaInfoBuilder = MediaInfo.newBuilder();
        }
        MediaInfo.Builder builder = this.mediaInfoBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.mediaInfoBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Sdk section, created on first call and put into the envelope after the block runs.
     */
    public final EventTracker configureSdk(Function1<? super Sdk.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.sdkBuilder == null) {
            this.sdkBuilder = Sdk.newBuilder();
        }
        Sdk.Builder builder = this.sdkBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.sdkBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Detail section, created on first call and put into the envelope after the block runs.
     */
    public final EventTracker configureDetail(Function1<? super Detail.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.detailBuilder == null) {
            this.detailBuilder = Detail.newBuilder();
        }
        Detail.Builder builder = this.detailBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.detailBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Fills the Media builder despite the name; a second call runs its block on the same builder.
     */
    public final EventTracker configureLoad(Function1<? super Media.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.mediaBuilder == null) {
            this.mediaBuilder = Media.newBuilder();
        }

        Media.Builder builder = this.mediaBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.mediaBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Fills the FloatPair builder kept in loadBuilder.
     */
    public final EventTracker configureRequest(Function1<? super FloatPairBuilder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.loadBuilder == null) {

            this.loadBuilder = FloatPair.newBuilder();
        }

        FloatPairBuilder builder = this.loadBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.loadBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * ExceptionInfo section; the block runs before the builder is put, and a null envelope throws
     * NullPointerException after it.
     */
    public final EventTracker configureException(Function1<? super ExceptionInfo.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.exceptionBuilder == null) {

            this.exceptionBuilder = ExceptionInfo.newBuilder();
        }

        ExceptionInfo.Builder builder = this.exceptionBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.exceptionBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Page section; the tracker task sets the source on this builder after every block, so a
     * source set here is replaced when a tracker event is sent.
     */
    public final EventTracker configureData(Function1<? super TrackPageBuilder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.dataBuilder == null) {

            this.dataBuilder = TrackPage.newBuilder();
        }

        TrackPageBuilder builder = this.dataBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.dataBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * User section; the envelope also receives ApmDataCenter.getUser() when a tracker event is
     * sent.
     */
    public final EventTracker configureUser(Function1<? super User.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.userBuilder == null) {
            this.userBuilder = User.newBuilder();
        }
        User.Builder builder = this.userBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.userBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * PageLoad section, created on first call and reused afterwards.
     */
    public final EventTracker configurePageLoad(Function1<? super PageLoad.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.pageLoadBuilder == null) {

            this.pageLoadBuilder = PageLoad.newBuilder();
        }
        PageLoad.Builder builder = this.pageLoadBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.pageLoadBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Fills the Bandwidth builder, created on first call.
     */
    public final EventTracker configureSessionInfo(Function1<? super Bandwidth.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.bandwidthBuilder == null) {

            this.bandwidthBuilder = Bandwidth.newBuilder();
        }

        Bandwidth.Builder builder = this.bandwidthBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.bandwidthBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Resource section, created on first call and reused afterwards.
     */
    public final EventTracker configureResource(Function1<? super Resource.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.resourceBuilder == null) {

            this.resourceBuilder = Resource.newBuilder();
        }

        Resource.Builder builder = this.resourceBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.resourceBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Gps section, created on first call and reused afterwards.
     */
    public final EventTracker configureGps(Function1<? super Gps.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.gpsBuilder == null) {

            this.gpsBuilder = Gps.newBuilder();
        }

        Gps.Builder builder = this.gpsBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.gpsBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Video section, created on first call and reused afterwards.
     */
    public final EventTracker configureVideo(Function1<? super Video.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.videoBuilder == null) {

            this.videoBuilder = Video.newBuilder();
        }

        Video.Builder builder = this.videoBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.videoBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Fills the Param builder kept in vitalsBuilder.
     */
    public final EventTracker configureVitals(Function1<? super ParamBuilder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.vitalsBuilder == null) {

            this.vitalsBuilder = Param.newBuilder();
        }

        ParamBuilder builder = this.vitalsBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.vitalsBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Search section, created on first call and reused afterwards.
     */
    public final EventTracker configureSearch(Function1<? super Search.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.searchBuilder == null) {

            this.searchBuilder = Search.newBuilder();
        }

        Search.Builder builder = this.searchBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.searchBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Fills the ParamPair builder kept in uiBuilder.
     */
    public final EventTracker configureUi(Function1<? super ParamPairBuilder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.uiBuilder == null) {

            this.uiBuilder = ParamPair.newBuilder();
        }
        ParamPairBuilder builder = this.uiBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.uiBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Screen section, created on first call and reused afterwards.
     */
    public final EventTracker configureScreen(Function1<? super Screen.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.screenBuilder == null) {

            this.screenBuilder = Screen.newBuilder();
        }
        Screen.Builder builder = this.screenBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.screenBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Fills the Target builder kept in jsBuilder.
     */
    public final EventTracker configureJs(Function1<? super TargetBuilder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.jsBuilder == null) {

            this.jsBuilder = Target.newBuilder();
        }

        TargetBuilder builder = this.jsBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.jsBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Task section, created on first call and reused afterwards.
     */
    public final EventTracker configureTask(Function1<? super Task.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.taskBuilder == null) {
            this.taskBuilder = Task.newBuilder();
        }
        Task.Builder builder = this.taskBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.taskBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Storage section, created on first call and reused afterwards.
     */
    public final EventTracker configureStorage(Function1<? super Storage.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.storageBuilder == null) {

            this.storageBuilder = Storage.newBuilder();
        }
        Storage.Builder builder = this.storageBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.storageBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * The listener task calls this when it runs, so it uses the listener present at that moment,
     * not the one present when track() was called.
     */
    public final TrackerEvent getListener() {
        return this.listener;
    }


    /**
     * The value decides the route taken by the next track(); a null argument throws before the
     * field changes.
     */
    public final EventTracker setEventType(EventType eventType) {
        Intrinsics.checkParameterIsNotNull(eventType, "eventType");
        this.eventType = eventType;
        return this;
    }

    /**
     * Action section; the pageview and click checks in track() read the event section's action,
     * not this builder.
     */
    public final EventTracker configureAction(Function1<? super Action.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.actionBuilder == null) {

            this.actionBuilder = Action.newBuilder();
        }

        Action.Builder builder = this.actionBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.actionBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Once set, the event goes down the raw-bytes route unless it is APM or has a listener; null
     * is rejected before assignment.
     */
    public final EventTracker setEventData(byte[] eventData) {
        Intrinsics.checkParameterIsNotNull(eventData, "eventData");
        this.eventData = eventData;
        return this;
    }

    /**
     * Read by the tracker task, so the value current when the task runs is what the callback
     * receives.
     */
    public final TrackerMode getCacheType() {
        return this.cacheType;
    }

    /**
     * Click section, created on first call and reused afterwards.
     */
    public final EventTracker configureClick(Function1<? super Click.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.clickBuilder == null) {

            this.clickBuilder = Click.newBuilder();
        }

        Click.Builder builder = this.clickBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.clickBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Status section, created on first call and reused afterwards.
     */
    public final EventTracker configureStatus(Function1<? super Status.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.statusBuilder == null) {

            this.statusBuilder = Status.newBuilder();
        }

        Status.Builder builder = this.statusBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.statusBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Fills the tab section (which tab of the page the event is about).
     */
    public final EventTracker withTabTag(Function1<? super TabTagBuilder, Unit> block) {
        // Unlike most configure methods, neither the builder nor the envelope is null-checked
        // here; a null trackBuilder gives a plain NullPointerException after the block has run.
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.tabTagBuilder == null) {
            this.tabTagBuilder = TabTag.newBuilder();
        }
        block.invoke(this.tabTagBuilder);
        this.trackBuilder.set(this.tabTagBuilder);
        return this;
    }

    /**
     * Fills the tracked item's section (its track id and name).
     */
    public final EventTracker withTrackInfo(Function1<? super TrackInfoBuilder, Unit> block) {
        // Same shape as withTabTag: no explicit null checks, and the block runs before the put.
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.trackInfoBuilder == null) {
            this.trackInfoBuilder = TrackInfo.newBuilder();
        }
        block.invoke(this.trackInfoBuilder);
        this.trackBuilder.set(this.trackInfoBuilder);
        return this;
    }

    /**
     * Returns the live envelope builder; the tracker task reads it through this getter on each
     * step.
     */
    public final ProtoEnvelope.Builder getTrackBuilder() {
        return this.trackBuilder;
    }

    /**
     * ErrorInfo section, created on first call and reused afterwards.
     */
    public final EventTracker configureError(Function1<? super ErrorInfo.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.errorBuilder == null) {

            this.errorBuilder = ErrorInfo.newBuilder();
        }

        ErrorInfo.Builder builder = this.errorBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.errorBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    // APM events and events with a listener go to the listener; hybrid events are forwarded as raw
    // bytes; tracker events are completed and emitted on a background executor.
    public final void track() {
        // Without an envelope nothing can be built, so the call only logs; no callback or listener
        // is invoked.
        if (this.trackBuilder == null) {
            this.logger.log("please setting the right tracker data.");
        } else if (EventType.EVENT_TYPE_APM != this.eventType && this.listener == null) {
            // Only an event that is neither hybrid nor carrying raw bytes is built here; a tracker
            // event with eventData set takes the raw-bytes branch below, tagged as hybrid.
            if (EventType.EVENT_TYPE_HYBRID != this.eventType && this.eventData == null) {
                // An event type that is none of tracker, hybrid or APM ends here without a log or
                // callback.
                if (EventType.EVENT_TYPE_TRACKER == this.eventType) {
                    // A true result means ApmDataCenter kept this tracker, as the log says, so no
                    // task starts now. A false result means the envelope is built on the executor
                    // at once.
                    if (ApmDataCenter.enqueueTask(this)) {
                        this.logger.log("tracker center is not ready,the data will be stored.");
                    } else {
                        // Stamping, merging and sending happen off the caller's thread, so track()
                        // returns before anything is sent, and builder changes made before the
                        // task starts are included.
                        ThreadPools.executor(10).execute((Runnable)(new Runnable() {
                            public final void run() {
                                // Missing event or page sections are created empty, so an event
                                // without configureEvent or configureData still carries both
                                // sections and can be stamped.
                                if (EventTracker.getEventBuilder(EventTracker.this) == null) {
                                    EventTracker.setEventBuilder(EventTracker.this, TrackTarget.newBuilder());
                                }

                                if (EventTracker.getDataBuilder(EventTracker.this) == null) {
                                    EventTracker.setDataBuilder(EventTracker.this, TrackPage.newBuilder());
                                }

                                TrackTargetBuilder event = EventTracker.getEventBuilder(EventTracker.this);
                                // The stamp is the current millis times 1000 plus the configured
                                // offset; for example, 5,000 ms with an offset of 250 gives
                                // 5,000,250.
                                if (event != null) {
                                    // timestamp in microseconds
                                    event.setTimestamp(System.currentTimeMillis() * (long) 1000 + AgentRegistry.getConfig().getTimeOffset());
                                    event.setSessionId(AgentRegistry.getConfig().getSessionId());
                                    // A new random id on every run, so tracking the same instance
                                    // twice yields two different event ids.
                                    event.setEventId(UUID.randomUUID().toString());
                                    TrackPageBuilder data = EventTracker.getDataBuilder(EventTracker.this);
                                    if (data != null) {
                                        // The source always comes from the shared config,
                                        // replacing any value a configureData block set.
                                        data.setSource(AgentRegistry.getConfig().getSource());
                                        ProtoEnvelope.Builder track = EventTracker.this.getTrackBuilder();
                                        if (track != null) {
                                            // This tracker's page section goes in first, followed
                                            // by the shared app, device and user sections from
                                            // ApmDataCenter.
                                            track.set(data);
                                            track.set(ApmDataCenter.getApp());
                                            track.set(ApmDataCenter.getDevice());
                                            track.set(ApmDataCenter.getUser());
                                            event = EventTracker.getEventBuilder(EventTracker.this);
                                            if (event != null) {
                                                // The page and browser sections depend on the
                                                // event's action as it stands when the task runs.
                                                track.set(ApmDataCenter.getPage(event.getAction()));
                                                event = EventTracker.getEventBuilder(EventTracker.this);
                                                if (event != null) {
                                                    track.set(ApmDataCenter.getBrowser(event.getAction()));
                                                    // The event section is put last, after stamping and
                                                    // after its action has been used for the page and
                                                    // browser lookups.
                                                    track.set(EventTracker.getEventBuilder(EventTracker.this));
                                                    track = EventTracker.this.getTrackBuilder();
                                                    if (track != null) {
                                                        // The check reads the action from the envelope's
                                                        // event section. A pageview hands this tracker to
                                                        // setCustomConfig and records its event key as the
                                                        // config's referer id.
                                                        if (track.getEvent().getAction() == ActionType.pageview) {
                                                            AgentRegistry.getConfig().setCustomConfig(EventTracker.this);
                                                            Tracker configuration = AgentRegistry.getConfig();
                                                            Intrinsics.checkExpressionValueIsNotNull(configuration, "AgentRegistry.getConfig()");
                                                            ProtoEnvelope.Builder current = EventTracker.this.getTrackBuilder();
                                                            if (current != null) {
                                                                configuration.setRefererId(current.getEvent().getEventKey());
                                                            } else {
                                                                Intrinsics.throwNpe();
                                                                throw null;
                                                            }
                                                        }

                                                        track = EventTracker.this.getTrackBuilder();
                                                        if (track != null) {
                                                            // A click records its event key as the scene id; an
                                                            // action cannot be both pageview and click, so at
                                                            // most one of the two ids changes per run.
                                                            if (track.getEvent().getAction() == ActionType.click) {
                                                                AgentRegistry.getConfig().setSceneId(EventTracker.this.getTrackBuilder().getEvent().getEventKey());
                                                            }

                                                            // Building yields one envelope message, which goes
                                                            // first to the tracker callback, together with its
                                                            // serialized bytes, and then to the event subject,
                                                            // in that order.
                                                            GeneratedMessageLite.Builder builder = (GeneratedMessageLite.Builder) EventTracker.this.getTrackBuilder();

                                                            ProtoEnvelope envelope = (ProtoEnvelope) builder.build();
                                                            AgentRegistry.getConfig().getTrackerCallback().onTrackEvent(EventType.EVENT_TYPE_TRACKER, envelope, MessageSerializer.serialize(envelope).toByteArray(), EventTracker.this.getCacheType());
                                                            AgentRegistry.getConfig().getEventSubject().onNext(envelope);
                                                        } else {
                                                            Intrinsics.throwNpe();
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwNpe();
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            }
                        }));
                    }
                }
            } else {
                // Raw-bytes route: runs on the caller's thread, builds no envelope and passes null
                // in its place; eventData itself can be null when eventType is hybrid and no bytes
                // were set.
                AgentRegistry.getConfig().getTrackerCallback().onTrackEvent(EventType.EVENT_TYPE_HYBRID, null, this.eventData, this.cacheType);
            }
        } else {
            // Listener route: the listener's own track() does the work on an executor. An APM
            // event with no listener makes this task throw NullPointerException on the executor
            // thread, not in the caller.
            ThreadPools.executor(1).execute((Runnable)(new Runnable() {
                public final void run() {
                    TrackerEvent current = EventTracker.this.getListener();
                    if (current != null) {
                        current.track();
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            }));
        }

    }

    /**
     * Fills the Content section (a tag's key/value pair and texts).
     */
    public final EventTracker configureTag(Function1<? super ContentBuilder, Unit> block) {
        // Uses contentBuilder and, like the with methods, has no explicit null checks before the
        // block runs and the builder is put.
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.contentBuilder == null) {
            this.contentBuilder = Content.newBuilder();
        }
        block.invoke(this.contentBuilder);
        this.trackBuilder.set(this.contentBuilder);
        return this;
    }

    /**
     * ViewInfo section, created on first call and reused afterwards.
     */
    public final EventTracker configureView(Function1<? super ViewInfo.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.viewBuilder == null) {
            this.viewBuilder = ViewInfo.newBuilder();
        }
        ViewInfo.Builder builder = this.viewBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.viewBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Frame section, created on first call and reused afterwards.
     */
    public final EventTracker configureFrame(Function1<? super Frame.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.frameBuilder == null) {

            this.frameBuilder = Frame.newBuilder();
        }

        Frame.Builder builder = this.frameBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.frameBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Audio section, created on first call and reused afterwards.
     */
    public final EventTracker configureAudio(Function1<? super Audio.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.audioBuilder == null) {

            this.audioBuilder = Audio.newBuilder();
        }
        Audio.Builder builder = this.audioBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.audioBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Fills the PageState builder kept in contextBuilder.
     */
    public final EventTracker configureContext(Function1<? super StateBuilder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.contextBuilder == null) {

            this.contextBuilder = PageState.newBuilder();
        }

        StateBuilder builder = this.contextBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.contextBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * DeviceInfo section, separate from the Device builder filled by configureDevice.
     */
    public final EventTracker configureDeviceInfo(Function1<? super DeviceInfo.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.deviceInfoBuilder == null) {

            this.deviceInfoBuilder = DeviceInfo.newBuilder();
        }

        DeviceInfo.Builder builder = this.deviceInfoBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.deviceInfoBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Device section; the tracker task also puts ApmDataCenter.getDevice() into the envelope,
     * after this tracker's page section.
     */
    public final EventTracker configureDevice(Function1<? super Device.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.deviceBuilder == null) {

            this.deviceBuilder = Device.newBuilder();
        }
        Device.Builder builder = this.deviceBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.deviceBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Custom section, created on first call and reused afterwards.
     */
    public final EventTracker configureCustom(Function1<? super Custom.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.customBuilder == null) {

            this.customBuilder = Custom.newBuilder();
        }
        Custom.Builder builder = this.customBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.customBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Location section, created on first call and reused afterwards.
     */
    public final EventTracker configureLocation(Function1<? super Location.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.locationBuilder == null) {

            this.locationBuilder = Location.newBuilder();
        }

        Location.Builder builder = this.locationBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.locationBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Event section; the tracker task later overwrites timestamp, session id and event id, while
     * the action set here picks the page and browser sections and the pageview or click
     * bookkeeping.
     */
    public final EventTracker configureEvent(Function1<? super TrackTargetBuilder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.eventBuilder == null) {

            this.eventBuilder = TrackTarget.newBuilder();
        }

        TrackTargetBuilder builder = this.eventBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.eventBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Crash section, created on first call and reused afterwards.
     */
    public final EventTracker configureCrash(Function1<? super Crash.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.crashBuilder == null) {

            this.crashBuilder = Crash.newBuilder();
        }

        Crash.Builder builder = this.crashBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.crashBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Form section, created on first call and reused afterwards.
     */
    public final EventTracker configureForm(Function1<? super Form.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.formBuilder == null) {

            this.formBuilder = Form.newBuilder();
        }

        Form.Builder builder = this.formBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.formBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Fills the TrackEvent builder kept in appBuilder; the tracker task also puts
     * ApmDataCenter.getApp() into the envelope.
     */
    public final EventTracker configureApp(Function1<? super TrackEventBuilder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.appBuilder == null) {

            this.appBuilder = TrackEvent.newBuilder();
        }

        TrackEventBuilder builder = this.appBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.appBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * NetworkInfo section, separate from the Network builder filled by configureNetwork.
     */
    public final EventTracker configureNetworkInfo(Function1<? super NetworkInfo.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.networkInfoBuilder == null) {

            this.networkInfoBuilder = NetworkInfo.newBuilder();
        }

        NetworkInfo.Builder builder = this.networkInfoBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.networkInfoBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Fills the Extra builder kept in timingBuilder.
     */
    public final EventTracker configureTiming(Function1<? super ExtraBuilder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.timingBuilder == null) {

            this.timingBuilder = Extra.newBuilder();
        }

        ExtraBuilder builder = this.timingBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.timingBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Rpc section, created on first call and reused afterwards.
     */
    public final EventTracker configureRpc(Function1<? super Rpc.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.rpcBuilder == null) {

            this.rpcBuilder = Rpc.newBuilder();
        }

        Rpc.Builder builder = this.rpcBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.rpcBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * MapInfo section, created on first call and reused afterwards.
     */
    public final EventTracker configureMap(Function1<? super MapInfo.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.mapBuilder == null) {

            this.mapBuilder = MapInfo.newBuilder();
        }

        MapInfo.Builder builder = this.mapBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.mapBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Battery section, written with guard checks instead of if/else; throwNpe throws, so a null
     * builder or envelope stops the method at that check.
     */
    public final EventTracker configureBattery(Function1<? super Battery.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.batteryBuilder == null) {

            this.batteryBuilder = Battery.newBuilder();
        }

        Battery.Builder builder = this.batteryBuilder;
        if (builder == null) {
            Intrinsics.throwNpe();
        }

        block.invoke(builder);
        ProtoEnvelope.Builder track = this.trackBuilder;
        if (track == null) {
            Intrinsics.throwNpe();
        }

        track.set(this.batteryBuilder);
        return this;
    }

    /**
     * Sensor section, created on first call and reused afterwards.
     */
    public final EventTracker configureSensor(Function1<? super Sensor.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.sensorBuilder == null) {

            this.sensorBuilder = Sensor.newBuilder();
        }

        Sensor.Builder builder = this.sensorBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.sensorBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Wifi section, created on first call and reused afterwards.
     */
    public final EventTracker configureWifi(Function1<? super Wifi.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.wifiBuilder == null) {

            this.wifiBuilder = Wifi.newBuilder();
        }

        Wifi.Builder builder = this.wifiBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.wifiBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Fills the StockStatusInfo builder kept in pushBuilder, with the same guard-check style as
     * configureBattery.
     */
    public final EventTracker configurePush(Function1<? super StockStatusBuilder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.pushBuilder == null) {

            this.pushBuilder = StockStatusInfo.newBuilder();
        }

        StockStatusBuilder builder = this.pushBuilder;
        if (builder == null) {
            Intrinsics.throwNpe();
        }

        block.invoke(builder);
        ProtoEnvelope.Builder track = this.trackBuilder;
        if (track == null) {
            Intrinsics.throwNpe();
        }

        track.set(this.pushBuilder);
        return this;
    }

    /**
     * Cookie section, created on first call and reused afterwards.
     */
    public final EventTracker configureCookie(Function1<? super Cookie.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.cookieBuilder == null) {

            this.cookieBuilder = Cookie.newBuilder();
        }

        Cookie.Builder builder = this.cookieBuilder;
        if (builder != null) {
            block.invoke(builder);
            ProtoEnvelope.Builder track = this.trackBuilder;
            if (track != null) {
                track.set(this.cookieBuilder);
                return this;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    // The sections of the video feed's events (comment, live, template, goods, activity, vendor, music,
    // sticker, channel) follow the same pattern as the others: created on first use, filled, put.

    public final EventTracker configureComment(Function1<? super Comment.Builder, Unit> block) {
        // No explicit null checks here; a null trackBuilder throws NullPointerException only after
        // the block has already run on the comment builder.
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.commentBuilder == null) {
            this.commentBuilder = Comment.newBuilder();
        }
        block.invoke(this.commentBuilder);
        this.trackBuilder.set(this.commentBuilder);
        return this;
    }

    /**
     * The live builder persists on this instance, so a second call runs its block over the first
     * call's values.
     */
    public final EventTracker configureLive(Function1<? super Live.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.liveBuilder == null) {
            this.liveBuilder = Live.newBuilder();
        }
        block.invoke(this.liveBuilder);
        this.trackBuilder.set(this.liveBuilder);
        return this;
    }

    /**
     * Template section; the block runs before the put, so the envelope receives the builder after
     * its changes.
     */
    public final EventTracker configureTemplate(Function1<? super Template.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.templateBuilder == null) {
            this.templateBuilder = Template.newBuilder();
        }
        block.invoke(this.templateBuilder);
        this.trackBuilder.set(this.templateBuilder);
        return this;
    }

    /**
     * Goods section, created once per instance and reused by later calls.
     */
    public final EventTracker configureGoods(Function1<? super Goods.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.goodsBuilder == null) {
            this.goodsBuilder = Goods.newBuilder();
        }
        block.invoke(this.goodsBuilder);
        this.trackBuilder.set(this.goodsBuilder);
        return this;
    }

    /**
     * Fills the ActivityInfo builder kept in activityBuilder.
     */
    public final EventTracker configureActivity(Function1<? super ActivityInfo.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.activityBuilder == null) {
            this.activityBuilder = ActivityInfo.newBuilder();
        }
        block.invoke(this.activityBuilder);
        this.trackBuilder.set(this.activityBuilder);
        return this;
    }

    /**
     * Vendor section, created once per instance and reused by later calls.
     */
    public final EventTracker configureVendor(Function1<? super Vendor.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.vendorBuilder == null) {
            this.vendorBuilder = Vendor.newBuilder();
        }
        block.invoke(this.vendorBuilder);
        this.trackBuilder.set(this.vendorBuilder);
        return this;
    }

    /**
     * Music section, created once per instance and reused by later calls.
     */
    public final EventTracker configureMusic(Function1<? super Music.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.musicBuilder == null) {
            this.musicBuilder = Music.newBuilder();
        }
        block.invoke(this.musicBuilder);
        this.trackBuilder.set(this.musicBuilder);
        return this;
    }

    /**
     * Sticker section, created once per instance and reused by later calls.
     */
    public final EventTracker configureSticker(Function1<? super Sticker.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.stickerBuilder == null) {
            this.stickerBuilder = Sticker.newBuilder();
        }
        block.invoke(this.stickerBuilder);
        this.trackBuilder.set(this.stickerBuilder);
        return this;
    }

    /**
     * Channel section, created once per instance and reused by later calls.
     */
    public final EventTracker configureChannel(Function1<? super Channel.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.channelBuilder == null) {
            this.channelBuilder = Channel.newBuilder();
        }
        block.invoke(this.channelBuilder);
        this.trackBuilder.set(this.channelBuilder);
        return this;
    }

    // The sections that the video feed's first-commit tracking lambdas fill (list, next step, ads, text, ratio,
    // sink, score) follow the same pattern.

    public final EventTracker configureList(Function1<? super ListEventBuilder, Unit> block) {
        // The builder comes from its constructor rather than a factory and is kept for later
        // calls.
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.listBuilder == null) {
            this.listBuilder = new ListEventBuilder();
        }
        block.invoke(this.listBuilder);
        this.trackBuilder.set(this.listBuilder);
        return this;
    }

    /**
     * Next-step section, constructed on first use and put after the block runs.
     */
    public final EventTracker configureNextStep(Function1<? super NextStepBuilder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.nextStepBuilder == null) {
            this.nextStepBuilder = new NextStepBuilder();
        }
        block.invoke(this.nextStepBuilder);
        this.trackBuilder.set(this.nextStepBuilder);
        return this;
    }

    /**
     * Ads section, constructed on first use and put after the block runs.
     */
    public final EventTracker configureAds(Function1<? super AdsBuilder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.adsBuilder == null) {
            this.adsBuilder = new AdsBuilder();
        }
        block.invoke(this.adsBuilder);
        this.trackBuilder.set(this.adsBuilder);
        return this;
    }

    /**
     * Text section, constructed on first use and put after the block runs.
     */
    public final EventTracker configureText(Function1<? super TextBuilder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.textBuilder == null) {
            this.textBuilder = new TextBuilder();
        }
        block.invoke(this.textBuilder);
        this.trackBuilder.set(this.textBuilder);
        return this;
    }

    /**
     * Ratio section, constructed on first use and put after the block runs.
     */
    public final EventTracker configureRatio(Function1<? super RatioEventBuilder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.ratioBuilder == null) {
            this.ratioBuilder = new RatioEventBuilder();
        }
        block.invoke(this.ratioBuilder);
        this.trackBuilder.set(this.ratioBuilder);
        return this;
    }

    /**
     * Sink section, constructed on first use and put after the block runs.
     */
    public final EventTracker configureSink(Function1<? super SinkTargetBuilder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.sinkBuilder == null) {
            this.sinkBuilder = new SinkTargetBuilder();
        }
        block.invoke(this.sinkBuilder);
        this.trackBuilder.set(this.sinkBuilder);
        return this;
    }

    /**
     * Score section, constructed on first use; a null trackBuilder throws NullPointerException
     * after the block has run.
     */
    public final EventTracker configureScore(Function1<? super ScoreBuilder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (this.scoreBuilder == null) {
            this.scoreBuilder = new ScoreBuilder();
        }
        block.invoke(this.scoreBuilder);
        this.trackBuilder.set(this.scoreBuilder);
        return this;
    }
}
