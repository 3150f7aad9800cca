/*
 * Playback statistics attached to a video feedback report, turned into JSON by Gson under the keys
 * in the SerializedName annotations and passed between components as a Parcelable. String fields
 * start as "" and deviceInfo starts as a fresh VideoFeedbackDeviceInfoBean, so a new bean has no
 * null references. String setters throw on null, and bitrate, position and deviceInfo have no
 * setter, so those public fields are assigned directly. writeToParcel and CREATOR.createFromParcel
 * must keep the same field order, including the nested device info written with writeParcelable.
 */
package com.lorvodex.matrix.v2.videofeed.videofeedback.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * 视频反馈附带的播放信息
 */
public final class VideoFeedbackReasonBean implements Parcelable {

    /**
     * The annotation values are the JSON keys. Most match the field names, but userInfo is sent as
     * "user_info", so renaming a field does not change its key.
     */
    @SerializedName("remoteIp")
    @NotNull
    public String remoteIp = "";
    @SerializedName("currentTime")
    @NotNull
    public String currentTime = "";
    @SerializedName("bitrate")
    public int bitrate;
    @SerializedName("playUrl")
    @NotNull
    public String playUrl = "";
    @SerializedName("stallCount")
    public int stallCount;
    @SerializedName("stallPercent")
    public float stallPercent;
    @SerializedName("httpError")
    public int httpError;
    @SerializedName("tcpError")
    public int tcpError;
    @SerializedName("vdecoder")
    @NotNull
    public String vdecoder = "";
    @SerializedName("stallDuration")
    public long stallDuration;
    @SerializedName("deviceInfo")
    public VideoFeedbackDeviceInfoBean deviceInfo = new VideoFeedbackDeviceInfoBean();
    @SerializedName("fps")
    @NotNull
    public String fps = "";
    /**
     * Uses the snake_case key "user_info", unlike the camelCase keys around it.
     */
    @SerializedName("user_info")
    @NotNull
    public String userInfo = "";
    /**
     * Has no setter. Callers assign the public field directly.
     */
    @SerializedName("position")
    public int position;
    @SerializedName("playerType")
    public int playerType;
    @SerializedName("audioCodec")
    @NotNull
    public String audioCodec = "";
    @SerializedName("cacheSize")
    public long cacheSize;
    @SerializedName("playedDuration")
    public long playedDuration;
    @SerializedName("playProgress")
    public float playProgress;
    @SerializedName("videoSize")
    @NotNull
    public String videoSize = "";

    @NotNull
    public final VideoFeedbackDeviceInfoBean getDeviceInfo() {
        return this.deviceInfo;
    }

    public final void setCurrentTime(@NotNull String currentTime) {
        // The check throws when a null is passed, so the @NotNull string fields never receive null
        // through a setter.
        Intrinsics.checkParameterIsNotNull(currentTime, "<set-?>");
        this.currentTime = currentTime;
    }

    public final void setRemoteIp(@NotNull String remoteIp) {
        Intrinsics.checkParameterIsNotNull(remoteIp, "<set-?>");
        this.remoteIp = remoteIp;
    }

    public final void setPlayUrl(@NotNull String playUrl) {
        Intrinsics.checkParameterIsNotNull(playUrl, "<set-?>");
        this.playUrl = playUrl;
    }

    public final void setStallCount(int stallCount) {
        this.stallCount = stallCount;
    }

    public final void setStallPercent(float stallPercent) {
        this.stallPercent = stallPercent;
    }

    public final void setHttpError(int httpError) {
        this.httpError = httpError;
    }

    public final void setTcpError(int tcpError) {
        this.tcpError = tcpError;
    }

    public final void setVdecoder(@NotNull String vdecoder) {
        Intrinsics.checkParameterIsNotNull(vdecoder, "<set-?>");
        this.vdecoder = vdecoder;
    }

    public final void setStallDuration(long stallDuration) {
        this.stallDuration = stallDuration;
    }

    public final void setFps(@NotNull String fps) {
        Intrinsics.checkParameterIsNotNull(fps, "<set-?>");
        this.fps = fps;
    }

    public final void setUserInfo(@NotNull String userInfo) {
        Intrinsics.checkParameterIsNotNull(userInfo, "<set-?>");
        this.userInfo = userInfo;
    }

    public final void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public final void setAudioCodec(@NotNull String audioCodec) {
        Intrinsics.checkParameterIsNotNull(audioCodec, "<set-?>");
        this.audioCodec = audioCodec;
    }

    public final void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public final void setPlayedDuration(long playedDuration) {
        this.playedDuration = playedDuration;
    }

    public final void setPlayProgress(float playProgress) {
        this.playProgress = playProgress;
    }

    public final void setVideoSize(@NotNull String videoSize) {
        Intrinsics.checkParameterIsNotNull(videoSize, "<set-?>");
        this.videoSize = videoSize;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The int 1 is written, followed by every field in declaration order. createFromParcel reads
     * them in the same order, so the two methods must change together.
     */
    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(1);
        parcel.writeString(this.remoteIp);
        parcel.writeString(this.currentTime);
        parcel.writeInt(this.bitrate);
        parcel.writeString(this.playUrl);
        parcel.writeInt(this.stallCount);
        parcel.writeFloat(this.stallPercent);
        parcel.writeInt(this.httpError);
        parcel.writeInt(this.tcpError);
        parcel.writeString(this.vdecoder);
        parcel.writeLong(this.stallDuration);
        // The nested bean is written with its class name, which lets readParcelable at the
        // matching step rebuild it with the given class loader.
        parcel.writeParcelable(this.deviceInfo, flags);
        parcel.writeString(this.fps);
        parcel.writeString(this.userInfo);
        parcel.writeInt(this.position);
        parcel.writeInt(this.playerType);
        parcel.writeString(this.audioCodec);
        parcel.writeLong(this.cacheSize);
        parcel.writeLong(this.playedDuration);
        parcel.writeFloat(this.playProgress);
        parcel.writeString(this.videoSize);
    }

    /**
     * Raw Creator that Parcel uses to rebuild beans and arrays of them.
     */
    @NotNull
    public static final Parcelable.Creator CREATOR = (Parcelable.Creator)(new Parcelable.Creator() {
        @Nullable
        public final VideoFeedbackReasonBean createFromParcel(@NotNull Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // A flag of 0 yields null, and any other value yields a bean read from the parcel.
            if (in.readInt() == 0) {
                return null;
            }
            // Starts from the defaults, then overwrites each field in exactly the order
            // writeToParcel wrote them. Any mismatch would shift every later value into the wrong
            // field.
            VideoFeedbackReasonBean bean = new VideoFeedbackReasonBean();
            bean.remoteIp = in.readString();
            bean.currentTime = in.readString();
            bean.bitrate = in.readInt();
            bean.playUrl = in.readString();
            bean.stallCount = in.readInt();
            bean.stallPercent = in.readFloat();
            bean.httpError = in.readInt();
            bean.tcpError = in.readInt();
            bean.vdecoder = in.readString();
            bean.stallDuration = in.readLong();
            // The bean class's own class loader is used to resolve the nested Parcelable's class
            // name written at the matching write step.
            bean.deviceInfo = in.readParcelable(VideoFeedbackDeviceInfoBean.class.getClassLoader());
            bean.fps = in.readString();
            bean.userInfo = in.readString();
            bean.position = in.readInt();
            bean.playerType = in.readInt();
            bean.audioCodec = in.readString();
            bean.cacheSize = in.readLong();
            bean.playedDuration = in.readLong();
            bean.playProgress = in.readFloat();
            bean.videoSize = in.readString();
            return bean;
        }

        @NotNull
        public final VideoFeedbackReasonBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcel expects when reading
            // typed arrays.
            return new VideoFeedbackReasonBean[size];
        }
    });
}
