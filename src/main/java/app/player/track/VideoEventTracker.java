/*
 * Builds and sends API-target tracker events about video playback from a VideoPlayRecord.
 * createBaseEvent supplies the shared page, action and point type. createEstablishEvent adds
 * session details and a success or failure type on top of that, while reportModel adds the
 * stream's codec and format details. reportModel and reportEstablishResult send their event at
 * once, but createEstablishEvent only returns the configured tracker for the caller to send.
 */
package app.player.track;

import app.player.core.VideoPlayRecord;
import app.tracker.event.EventTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;
import app.data.tracker.model.MediaInfo;
import app.data.tracker.model.NativeCustomType;
import tracker.model.TrackPageBuilder;
import tracker.model.CapaTag;
import tracker.model.PointType;
import app.data.tracker.model.Task;
import app.data.tracker.model.Storage;

/**
 * 视频API目标埋点
 */
public final class VideoEventTracker {
    public static final VideoEventTracker INSTANCE = new VideoEventTracker();

    /**
     * Every event here starts from this base: page nonui_capa_page, action api_target and point
     * type skip.
     */
    public final EventTracker createBaseEvent() {
        EventTracker tracker = new EventTracker();
        tracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder builder) {
                builder.setPage(CapaTag.nonui_capa_page);
                return Unit.INSTANCE;
            }
        });
        tracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder builder) {
                builder.setAction(ActionType.api_target);
                builder.setPointType(PointType.skip);
                return Unit.INSTANCE;
            }
        });
        return tracker;
    }

    /**
     * Returns the tracker without sending it, so callers must call track(). The model's getters
     * are called inside the builder blocks, whenever the tracker runs them.
     */
    public final EventTracker createEstablishEvent(final VideoPlayRecord model, final String eventName, final NativeCustomType customType) {
        EventTracker tracker = this.createBaseEvent();
        tracker.configureStorage(new Function1<Storage.Builder, Unit>() {
            @Override
            public Unit invoke(Storage.Builder builder) {
                builder.setNoteId(model.getNoteId());
                builder.setVideoUrl(model.getVideoUrl());
                builder.setSessionId(model.getSessionId());
                // Only a preload type of exactly 1 counts as preloaded; any other value, such as 0
                // or 2, is sent as false.
                builder.setPreload(model.getPreloadType() == 1);
                // Likewise, only decoder type 1 is reported as hardware decoding.
                builder.setHardwareDecoding(model.getDecoderType() == 1);
                return Unit.INSTANCE;
            }
        });
        tracker.configureMedia(new Function1<MediaInfo.Builder, Unit>() {
            @Override
            public Unit invoke(MediaInfo.Builder builder) {
                builder.setEventName(eventName);
                builder.setCustomType(customType);
                return Unit.INSTANCE;
            }
        });
        return tracker;
    }

    /**
     * Sends the stream details at once. The decoder type goes out as its decimal string, so 1
     * becomes the text 1.
     */
    public final void reportModel(final VideoPlayRecord model) {
        EventTracker tracker = this.createBaseEvent();
        tracker.configureTask(new Function1<Task.Builder, Unit>() {
            @Override
            public Unit invoke(Task.Builder builder) {
                builder.setDecoderType(String.valueOf(model.getDecoderType()));
                builder.setVideoFormat(model.getVideoFormat());
                builder.setAudioFormat(model.getAudioFormat());
                Integer frameRate = model.getFrameRate();
                int frameRateValue;
                // A missing frame rate is sent as 0 instead of unboxing null.
                if (frameRate != null) {
                    frameRateValue = frameRate;
                } else {
                    frameRateValue = 0;
                }
                builder.setFrameRate(frameRateValue);
                builder.setBitrate(model.getBitrate());
                builder.setResolution(model.getResolution());
                return Unit.INSTANCE;
            }
        });
        tracker.track();
    }

    /**
     * Maps the boolean to the success or failure custom type and sends it under the fixed
     * establish event name.
     */
    public final void reportEstablishResult(VideoPlayRecord model, boolean success) {
        NativeCustomType customType;
        if (success) {
            customType = NativeCustomType.NATIVE_CUSTOM_TYPE_SUCCESS;
        } else {
            customType = NativeCustomType.NATIVE_CUSTOM_TYPE_FAILURE;
        }

        this.createEstablishEvent(model, "andr_video_establish_target", customType).track();
    }
}
