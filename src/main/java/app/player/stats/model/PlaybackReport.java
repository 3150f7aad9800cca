/*
 * Carries a fuller playback report for Gson serialization: the same timing, traffic, buffer and
 * pause statistics as PlayStats, plus the ending type, the video length in seconds and a tree of
 * connection records. That tree nests ConnectionRecord, then HttpRecord, then TcpRecord, so one
 * report holds every connection, request and socket attempt of the playback. Setters that take
 * objects reject null, and strings and lists start empty.
 */
package app.player.stats.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackReport {

    @SerializedName("cdn_host")
    public String cdnHost = "";
    /**
     * Unlike in PlayStats, redcronet defaults to 0 here while isPreLru still defaults to 1, so
     * copying one type into the other without setting these keeps the differing defaults.
     */
    @SerializedName("redcronet")
    public int redcronet;
    /**
     * Starts as an empty list and setConnection refuses null, so the connection key serializes as
     * an array, which is empty when nothing was recorded.
     */
    @SerializedName("connection")
    public ArrayList<ConnectionRecord> connection = new ArrayList<>();
    @SerializedName("server_ip")
    public String serverIp = "";
    @SerializedName("url")
    public String url = "";
    @SerializedName("video_start_time")
    public long videoStartTime;
    @SerializedName("start_buffer_cost")
    public long startBufferCost;
    @SerializedName("start_loading_cost")
    public long startLoadingCost;
    @SerializedName("player_traffic_cost")
    public long playerTrafficCost;
    @SerializedName("buffer_num")
    public int bufferNum;
    @SerializedName("avg_buffer_duration")
    public long avgBufferDuration;
    @SerializedName("buffer")
    public ArrayList<BufferRecord> buffer = new ArrayList<>();
    @SerializedName("pause_num")
    public int pauseNum;
    @SerializedName("avg_pause_duration")
    public long avgPauseDuration;
    @SerializedName("video_time")
    public long videoTime;
    @SerializedName("play_time")
    public long playTime;
    @SerializedName("play_monitoring_time")
    public long playMonitoringTime;
    @SerializedName("is_pre_lru")
    public int isPreLru = 1;
    /**
     * The JSON key comes from the annotation and not from the field name, so renaming the field
     * leaves the output unchanged, while editing the annotation changes it.
     */
    @SerializedName("endding_type")
    public String enddingType = "";
    /**
     * Held as an int, unlike the long time fields above.
     */
    @SerializedName("video_length_in_sec")
    public int videoLengthInSec;

    public final void setCdnHost(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.cdnHost = value;
    }

    public final void setServerIp(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.serverIp = value;
    }

    public final void setUrl(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.url = value;
    }

    public final void setVideoStartTime(long value) {
        this.videoStartTime = value;
    }

    public final void setStartBufferCost(long value) {
        this.startBufferCost = value;
    }

    public final void setStartLoadingCost(long value) {
        this.startLoadingCost = value;
    }

    public final void setPlayerTrafficCost(long value) {
        this.playerTrafficCost = value;
    }

    public final void setBufferNum(int value) {
        this.bufferNum = value;
    }

    public final void setAvgBufferDuration(long value) {
        this.avgBufferDuration = value;
    }

    public final void setBuffer(ArrayList<BufferRecord> value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.buffer = value;
    }

    public final void setPauseNum(int value) {
        this.pauseNum = value;
    }

    public final void setAvgPauseDuration(long value) {
        this.avgPauseDuration = value;
    }

    public final void setVideoTime(long value) {
        this.videoTime = value;
    }

    public final void setPlayTime(long value) {
        this.playTime = value;
    }

    public final void setPlayMonitoringTime(long value) {
        this.playMonitoringTime = value;
    }

    public final void setIsPreLru(int value) {
        this.isPreLru = value;
    }

    public final void setRedcronet(int value) {
        this.redcronet = value;
    }

    public final void setEnddingType(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.enddingType = value;
    }

    public final void setVideoLengthInSec(int value) {
        this.videoLengthInSec = value;
    }

    /**
     * Stores the caller's list itself, so records the caller appends later become part of this
     * report.
     */
    public final void setConnection(ArrayList<ConnectionRecord> value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.connection = value;
    }

    /**
     * Only the pause count has a getter; the other fields are public and are read directly.
     */
    public final int getPauseNum() {
        return this.pauseNum;
    }
}
