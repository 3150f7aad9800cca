/*
 * Holds the timings, counters and stream details of one video playback as mutable fields, most of
 * them with plain getters and setters. During playback, callers write timestamps and counts, and
 * addSegment appends buffering segments while adding to their totals. buildTrackItems reads this
 * state into a nested connection report, and buildEvents reads it into a flat stats record. Most
 * report durations go through elapsedBetween, which logs unset or reversed pairs and turns them
 * into 0. Other derived getters subtract their fields directly and can return negative values.
 */
package app.player.core

import app.player.stats.model.BufferRecord
import app.player.stats.model.ConnectionRecord
import app.player.stats.model.HttpRecord
import app.player.stats.model.PlayStats
import app.player.stats.model.PlaybackReport
import app.player.stats.model.TcpRecord
import app.player.util.PlayerFeatureFlags
import app.player.util.PlayerLog
import java.net.URL

/**
 * videoType is fixed for the life of the record, while videoUrl stays writable.
 */
class VideoPlayRecord(videoUrl: String, videoType: Int) {
    @JvmField var completeTime: Long = 0
    @JvmField var connectEnd: Long = 0
    @JvmField var connectStart: Long = 0
    @JvmField var connectTime: Long = 0
    @JvmField var endTime: Long = 0
    private var errorCode: Int = 0
    private var errorCount: Int = 0
    private var httpCode: Int = 0
    /**
     * Starts at -1 so that buildTrackItems computes dnsCost only once this value has been set to
     * something positive.
     */
    private var firstFrameTime: Long = -1L
    private var duration: Long = 0
    @JvmField var loadTime: Long = 0
    @JvmField var playState: Int = 0
    @JvmField var reconnectCount: Int = -1
    private var loadDuration: Long = 0
    private var renderType: Int = 0
    @JvmField var responseTime: Long = 0
    @JvmField var seekCount: Int = 0
    private var seekPosition: Long = 0
    private var sessionId: Long = -1
    @JvmField var startTime: Long = 0
    private var stopTime: Long = 0
    @JvmField var stallCount: Int = 0
    @JvmField var tcpResult: Int = 0
    @JvmField var bufferType: Int = 0
    private val videoType: Int = videoType
    private var firstByteTime: Long = 0
    private var pendingDuration: Long = 0
    private var lastEngine: Long = 0
    @JvmField var totalBufferTime: Long = 0
    @JvmField var firstBufferTime: Long = 0
    /**
     * Buffer records appended by addSegment in call order, which both report builders hand on as
     * their buffer list.
     */
    private var segments = ArrayList<BufferRecord>()
    private var pauseTime: Long = 0
    @JvmField var openTime: Long = 0
    private var lastTimestamp: Long = 0
    private var totalStallTime: Long = 0
    /**
     * Starts at -1, so the dnsCost condition in buildTrackItems fails until this is set to a
     * positive time.
     */
    private var tcpReadyTime: Long = -1
    private var networkType: Int = 0
    /**
     * Nullable because saveCodecInfo stores the result of a safe cast, which is null when the
     * Bundle value is missing or not a String.
     */
    @JvmField var codecType: String? = ""
    private var codecName: String? = ""
    private var codecRank: Int? = 0
    @JvmField var parseStart: Long = 0
    @JvmField var parseEnd: Long = 0
    fun getVideoType(): Int = this.videoType
    private var startPosition: Long = 0
    fun getErrorCode(): Int = this.errorCode
    fun getSourceTag(): String = this.sourceTag
    private var sourceTag: String = ""
    fun getSessionId(): Long = this.sessionId
    @JvmField var playDuration: Long = 0
    private var prepareStart: Long = 0
    @JvmField var prepareTime: Long = 0
    private var requestTime: Long = 0
    @JvmField var lastPlayTime: Long = 0
    private var lastStartTime: Long = 0
    private var remoteAddress: String = ""

    fun getBufferType(): Int = this.bufferType

    fun getCodecType(): String? = this.codecType

    fun getRequestTime(): Long = this.requestTime
    @JvmField var videoUrl: String = videoUrl
    fun getTotalBufferTime(): Long = this.totalBufferTime
    fun getLoadDuration(): Long = this.loadDuration

    fun getLastPlayTime(): Long = this.lastPlayTime
    fun getStartTime(): Long = this.startTime
    fun getRenderType(): Int = this.renderType
    /**
     * Not clamped, unlike elapsedBetween. A parseStart of 100 with parseEnd still 0 gives -100.
     */
    fun getParseDuration(): Long = this.parseEnd - this.parseStart

    fun getOpenTime(): Long = this.openTime
    fun getPrepareTime(): Long = this.prepareTime
    fun getSeekCount(): Int = this.seekCount

    fun getParseStart(): Long = this.parseStart

    /**
     * Measures from parseEnd to the pause time if one is set, otherwise to the stop time. The
     * result is not clamped.
     */
    fun getStopAfterParse(): Long = this.getEffectiveEnd() - this.parseEnd
    fun getResponseTime(): Long = this.responseTime

    fun getErrorCount(): Int = this.errorCount
    fun setPrepareStart(value: Long) {
        this.prepareStart = value
    }

    /**
     * Truncates toward zero, so a duration of 2999 ms gives 2 seconds.
     */
    fun getDurationSeconds(): Int = (this.duration.toDouble() / 1000.0).toInt()

    fun getDuration(): Long = this.duration

    fun getReconnectCount(): Int = this.reconnectCount
    fun getLoadTime(): Long = this.loadTime

    fun setStopTime(value: Long) {
        this.stopTime = value
    }

    fun incrementSeekCount(value: Long) {
        this.seekCount++
    }

    fun getStallCount(): Int = this.stallCount
    fun setSessionId(value: Long) {
        this.sessionId = value
    }

    fun setLastStartTime(value: Long) {
        this.lastStartTime = value
    }

    fun getCompleteTime(): Long = this.completeTime
    fun setNetworkType(value: Int) {
        this.networkType = value
    }

    fun setDuration(value: Long) {
        this.duration = value
    }

    fun getFirstBufferTime(): Long = this.firstBufferTime
    fun getEndTime(): Long = this.endTime
    fun getVideoUrl(): String = this.videoUrl
    fun setVideoUrl(value: String) {
        this.videoUrl = value
    }

    fun getParseEnd(): Long = this.parseEnd
    fun setLastTimestamp(value: Long) {
        this.lastTimestamp = value
    }

    fun getConnectTime(): Long = this.connectTime
    fun setPendingDuration(value: Long) {
        this.pendingDuration = value
    }

    fun getPendingDuration(): Long = this.pendingDuration
    fun setPrepareTime(value: Long) {
        this.prepareTime = value
    }

    fun setConnectStart(value: Long) {
        this.connectStart = value
    }

    fun setFirstFrameTime(value: Long) {
        this.firstFrameTime = value
    }

    fun getPlayDuration(): Long = this.playDuration
    /**
     * Subtracts the argument from prepareStart, so the result is positive only when value is
     * earlier than prepareStart.
     */
    fun timeSincePrepare(value: Long): Long = this.prepareStart - value

    fun setFirstByteTime(value: Long) {
        this.firstByteTime = value
    }

    fun getFirstByteTime(): Long = this.firstByteTime

    fun setRemoteAddress(value: String) {
        this.remoteAddress = value
    }

    fun getRemoteAddress(): String = this.remoteAddress

    fun setParseEnd(value: Long) {
        this.parseEnd = value
    }

    fun setParseStart(value: Long) {
        this.parseStart = value
    }

    fun setCompleteTime(value: Long) {
        this.completeTime = value
    }

    /**
     * Uses the same end as getStopAfterParse: the pause time when non-zero, else the stop time.
     */
    fun timeSinceStop(value: Long): Long = this.getEffectiveEnd() - value
    fun setPlayDuration(value: Long) {
        this.playDuration = value
    }

    /**
     * A non-zero pause time takes priority. With pauseTime 5000 and stopTime 8000 the result is
     * 5000, and with pauseTime 0 it is 8000.
     */
    fun getEffectiveEnd(): Long {
        if (this.pauseTime != 0L) return this.pauseTime
        return this.stopTime
    }

    // Host of the video URL; local sources and malformed URLs report "file".
    fun getHost(): String {
        return try {
            when {
                this.videoUrl.startsWith("http") -> URL(this.videoUrl).host
                // A string with text before its first "http" is cut there, so URL parses only the
                // part that follows.
                this.videoUrl.contains("http") -> {
                    val u = this.videoUrl
                    URL(u.substring(u.indexOf("http"))).host
                }
                else -> "file"
            }
        } catch (e: Exception) {
            "file"
        }
    }

    fun setOpenTime(value: Long) {
        this.openTime = value
    }

    fun setErrorCount(value: Int) {
        this.errorCount = value
    }

    fun setCodecName(value: String?) {
        this.codecName = value
    }

    fun setRenderType(value: Int) {
        this.renderType = value
    }

    fun setErrorCode(value: Int) {
        this.errorCode = value
    }

    fun getConnectEnd(): Long = this.connectEnd
    fun setCodecRank(value: Int?) {
        this.codecRank = value
    }

    fun setSeekPosition(value: Long) {
        this.seekPosition = value
    }

    fun setCodecType(value: String?) {
        this.codecType = value
    }

    fun getStartPosition(): Long = this.startPosition

    fun getPlayState(): Int = this.playState
    fun setHttpCode(value: Int) {
        this.httpCode = value
    }

    fun getConnectStart(): Long = this.connectStart
    fun getCodecRank(): Int? = this.codecRank
    fun setLastPlayTime(value: Long) {
        this.lastPlayTime = value
    }

    fun setLoadDuration(value: Long) {
        this.loadDuration = value
    }

    fun getCodecName(): String? = this.codecName
    fun setConnectEnd(value: Long) {
        this.connectEnd = value
    }

    fun setReconnectCount(value: Int) {
        this.reconnectCount = value
    }

    fun getTcpResult(): Int = this.tcpResult
    fun setStallCount(value: Int) {
        this.stallCount = value
    }

    fun setConnectTime(value: Long) {
        this.connectTime = value
    }

    fun setLoadTime(value: Long) {
        this.loadTime = value
    }

    // Once the tag is "S4" it is no longer overwritten.
    fun setSourceTag(value: String) {
        if (this.sourceTag == "S4") return
        this.sourceTag = value
    }

    fun getNetworkType(): Int = this.networkType

    fun setBufferType(value: Int) {
        this.bufferType = value
    }

    /**
     * A plain difference with no clamping, so it is negative while completeTime is still 0.
     */
    fun getDownloadTime(): Long = this.completeTime - this.responseTime
    fun setPlayState(value: Int) {
        this.playState = value
    }

    // Returns timeEnd - timeStart, or 0 when either time is unset or the difference is negative.
    fun elapsedBetween(timeEnd: Long, timeStart: Long): Long {
        return if (timeStart <= 0 || timeEnd <= 0) {
            val sb = StringBuilder()
            sb.append("time Start or timeEnd is negative value: timeStart: ")
            sb.append(timeStart)
            sb.append(", timeEnd: ")
            sb.append(timeEnd)
            PlayerLog.logError("player_track", sb.toString())
            0L
        } else {
            // A gap of zero is returned as is. For example, end 1500 and start 1000 give 500,
            // while end 900 and start 1000 log an error and give 0.
            val diff = timeEnd - timeStart
            if (diff < 0) {
                val sb2 = StringBuilder()
                sb2.append("diff < 0 : timeStart: ")
                sb2.append(timeStart)
                sb2.append(", timeEnd: ")
                sb2.append(timeEnd)
                PlayerLog.logError("player_track", sb2.toString())
                0L
            } else {
                diff
            }
        }
    }

    fun setResponseTime(value: Long) {
        this.responseTime = value
    }

    fun setStartPosition(value: Long) {
        this.startPosition = value
    }

    /**
     * Unclamped: it is negative until endTime is set.
     */
    fun getElapsedTime(): Long = this.endTime - this.startTime

    fun getRequestLatency(): Long = this.responseTime - this.requestTime

    /**
     * Does not move lastTimestamp forward, so each call measures from the same mark until
     * setLastTimestamp changes it. With lastTimestamp 1000 and value 1600, it adds 600.
     */
    fun addStallTime(value: Long) {
        this.totalStallTime += (value - this.lastTimestamp)
    }

    fun getStopTime(): Long = this.stopTime
    fun setPauseTime(value: Long) {
        this.pauseTime = value
    }

    fun setEndTime(value: Long) {
        this.endTime = value
    }

    /**
     * Measures from the latest start, which is lastStartTime when non-zero and otherwise
     * startTime, up to stopTime. With startTime 1000, lastStartTime 0 and stopTime 4000, the
     * result is 3000.
     */
    fun calcPlayTime(): Long {
        val end = this.stopTime
        val start = if (this.lastStartTime != 0L) this.lastStartTime else this.startTime
        return this.elapsedBetween(end, start)
    }

    fun timeSinceLastSync(value: Long) {
    }

    fun getHttpCode(): Int = this.httpCode

    /**
     * Stores one buffering segment. For index 1 the interval before it is measured from stopTime,
     * and for later indexes from the end of the previous segment, so segments are expected in
     * order. Example: with stopTime 1000, segment 1 from 1200 to 1500 stores duration 300 and
     * interval 200, and segment 2 from 1900 to 2000 then gets interval 400.
     */
    fun addSegment(index: Int, start: Long, end: Long) {
        val duration = end - start
        val transition = if (index == 1) {
            this.stopTime
        } else {
            this.lastEngine
        }
        this.segments.add(BufferRecord().apply {
            this.setCount(index)
            this.setBufferDuration(duration)
            this.setIntervalDuration(start - transition)
        })
        this.totalBufferTime += duration
        // A finished segment clears whatever pending buffering time was being tracked.
        this.setPendingDuration(0L)
        // While playState is 1, each new segment overwrites firstBufferTime, so it ends up holding
        // the last duration added in that state.
        if (this.playState == 1) {
            this.firstBufferTime = duration
        }
        // Kept for the next call, whose interval is measured from this segment's end.
        this.lastEngine = end
    }

    /**
     * Returns one report whose connection tree nests one TCP record inside one HTTP record inside
     * one connection record, each with status 1. timeEnd closes the monitoring window, and
     * videoLengthInSec is copied through unchanged.
     */
    fun buildTrackItems(timeEnd: Long, videoLengthInSec: Int): List<PlaybackReport> {
        val tcp = TcpRecord().apply {
            // Measured from connectTime to prepareTime, giving 0 when either is unset or the order
            // is reversed.
            tcpCost = this@VideoPlayRecord.elapsedBetween(this@VideoPlayRecord.prepareTime, this@VideoPlayRecord.connectTime)
            // dnsCost is set only when both stamps are positive; otherwise it keeps the model's
            // default.
            if (this@VideoPlayRecord.tcpReadyTime > 0 && this@VideoPlayRecord.firstFrameTime > 0) {
                dnsCost = this@VideoPlayRecord.elapsedBetween(this@VideoPlayRecord.firstFrameTime, this@VideoPlayRecord.tcpReadyTime)
            }
            status = 1
            serverIp = this@VideoPlayRecord.remoteAddress
            errorMessage = tcpResult.toString()
        }
        val http = HttpRecord().apply {
            // The HTTP cost spans connectStart to connectEnd.
            httpCost = this@VideoPlayRecord.elapsedBetween(this@VideoPlayRecord.connectEnd, this@VideoPlayRecord.connectStart)
            status = 1
            errorMessage = errorCode.toString()
            this.tcp = arrayListOf(tcp)
        }
        val conn = ConnectionRecord().apply {
            // The connection cost spans startTime to requestTime.
            connectionCost = this@VideoPlayRecord.elapsedBetween(this@VideoPlayRecord.requestTime, this@VideoPlayRecord.startTime)
            url = this@VideoPlayRecord.videoUrl
            status = 1
            dataTraffic = this@VideoPlayRecord.openTime
            this.http = arrayListOf(http)
        }
        val conns = arrayListOf(conn)
        return listOf(PlaybackReport().apply {
            cdnHost = this@VideoPlayRecord.getHost()
            redcronet = PlayerFeatureFlags.INSTANCE.getCronetType()
            connection = conns
            serverIp = this@VideoPlayRecord.remoteAddress
            url = this@VideoPlayRecord.videoUrl
            playerTrafficCost = this@VideoPlayRecord.startPosition
            videoStartTime = this@VideoPlayRecord.seekPosition
            // The start costs are computed only once seekPosition is positive. Both measure up to
            // seekPosition, one from the latest start and one from stopTime.
            if (this@VideoPlayRecord.seekPosition > 0) {
                startBufferCost = this@VideoPlayRecord.elapsedBetween(this@VideoPlayRecord.seekPosition, if (this@VideoPlayRecord.lastStartTime != 0L) this@VideoPlayRecord.lastStartTime else this@VideoPlayRecord.startTime)
                startLoadingCost = this@VideoPlayRecord.elapsedBetween(this@VideoPlayRecord.seekPosition, this@VideoPlayRecord.stopTime)
            }
            bufferNum = playState
            // Integer division, guarded so that a zero count leaves the average at its default.
            // For example, a totalBufferTime of 900 over a playState of 2 gives 450.
            if (playState != 0) avgBufferDuration = totalBufferTime / playState
            buffer = segments
            pauseNum = errorCount
            // Stall time is averaged over errorCount, so 700 ms over 3 gives 233.
            if (pauseNum > 0) avgPauseDuration = totalStallTime / pauseNum
            videoTime = this@VideoPlayRecord.loadTime
            // Adds loadTime to playDuration, so videoTime is also counted inside playTime.
            playTime = this@VideoPlayRecord.playDuration + this@VideoPlayRecord.loadTime
            // The monitoring window runs from the latest start to the caller's timeEnd.
            playMonitoringTime = this@VideoPlayRecord.elapsedBetween(timeEnd, if (this@VideoPlayRecord.lastStartTime != 0L) this@VideoPlayRecord.lastStartTime else this@VideoPlayRecord.startTime)
            // Set to 1 when "http" appears anywhere in the URL, even after a prefix, and 0
            // otherwise.
            isPreLru = if (this@VideoPlayRecord.videoUrl.contains("http")) 1 else 0
            redcronet = PlayerFeatureFlags.INSTANCE.getCronetType()
            enddingType = this@VideoPlayRecord.sourceTag
            this.videoLengthInSec = videoLengthInSec
        })
    }

    /**
     * Builds the same playback figures as buildTrackItems, but in a flat PlayStats without the
     * connection tree, source tag or video length. Here videoStartTime takes stopTime instead of
     * seekPosition.
     */
    fun buildEvents(timeEnd: Long): List<PlayStats> {
        return listOf(PlayStats().apply {
            cdnHost = this@VideoPlayRecord.getHost()
            serverIp = this@VideoPlayRecord.remoteAddress
            url = this@VideoPlayRecord.videoUrl
            playerTrafficCost = this@VideoPlayRecord.startPosition
            videoStartTime = this@VideoPlayRecord.stopTime
            if (this@VideoPlayRecord.seekPosition > 0) {
                startBufferCost = this@VideoPlayRecord.elapsedBetween(this@VideoPlayRecord.seekPosition, if (this@VideoPlayRecord.lastStartTime != 0L) this@VideoPlayRecord.lastStartTime else this@VideoPlayRecord.startTime)
                startLoadingCost = this@VideoPlayRecord.elapsedBetween(this@VideoPlayRecord.seekPosition, this@VideoPlayRecord.stopTime)
            }
            bufferNum = playState
            if (playState != 0) avgBufferDuration = totalBufferTime / playState
            buffer = segments
            pauseNum = errorCount
            if (pauseNum > 0) avgPauseDuration = totalStallTime / pauseNum
            videoTime = this@VideoPlayRecord.loadTime
            playTime = this@VideoPlayRecord.playDuration + this@VideoPlayRecord.loadTime
            playMonitoringTime = this@VideoPlayRecord.elapsedBetween(timeEnd, if (this@VideoPlayRecord.lastStartTime != 0L) this@VideoPlayRecord.lastStartTime else this@VideoPlayRecord.startTime)
            isPreLru = if (this@VideoPlayRecord.videoUrl.contains("http")) 1 else 0
            redcronet = PlayerFeatureFlags.INSTANCE.getCronetType()
        })
    }

    fun setTcpReadyTime(value: Long) {
        this.tcpReadyTime = value
    }

    fun setStartTime(value: Long) {
        this.startTime = value
    }

    fun setTcpResult(value: Int) {
        this.tcpResult = value
    }

    fun setRequestTime(value: Long) {
        this.requestTime = value
    }

    /** The player kind, its audio codec, the bytes it had cached, and the frame rate and size of the video. */
    private var playerType: Int = 0
    private var audioCodec: String = ""
    private var cacheSize: Long = 0
    private var fps: Float = 0f
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0

    fun getPlayerType(): Int = this.playerType

    fun setPlayerType(value: Int) {
        this.playerType = value
    }

    fun getAudioCodec(): String = this.audioCodec

    fun setAudioCodec(value: String) {
        this.audioCodec = value
    }

    fun getCacheSize(): Long = this.cacheSize

    fun setCacheSize(value: Long) {
        this.cacheSize = value
    }

    fun getFps(): Float = this.fps

    fun setFps(value: Float) {
        this.fps = value
    }

    fun getVideoWidth(): Int = this.videoWidth

    fun getVideoHeight(): Int = this.videoHeight

    fun setVideoSize(width: Int, height: Int) {
        this.videoWidth = width
        this.videoHeight = height
    }

    /**
     * The names the playback metrics read: the TCP connections the player opened, when it reported
     * prepared, the server address of its TCP connection, the HTTP error and code of its request,
     * the time prepare was called, and the host the video comes from.
     */
    @JvmField var tcpCount: Long = 0
    @JvmField var preparedTime: Long = 0
    val tcp: String get() = this.remoteAddress
    val code: Int get() = this.errorCode
    val cdn: Int get() = this.httpCode
    val tcpCipher: Long get() = this.prepareStart
    val host: String @JvmName("cdnHost") get() = this.getHost()

    /**
     * What the establish and format events send: the note the video belongs to, whether the player
     * came preloaded from the pool (1), the decoder kind (1: hardware), the stream's bitrate, its
     * codecs, frame rate (null while unknown) and size.
     */
    var noteId: String = ""
    val preloadType: Int get() = this.bufferType
    var decoderType: Int = 0
    var bitrate: Long = 0
    val videoFormat: String get() = this.codecName ?: ""
    val audioFormat: String get() = this.audioCodec
    /**
     * Math.round on a Float returns an Int, so 29.97 gives 30, while an fps of 0 or below gives
     * null.
     */
    val frameRate: Int? get() = if (this.fps > 0f) Math.round(this.fps) else null
    /**
     * Gives "0x0" until setVideoSize is called.
     */
    val resolution: String get() = "${this.videoWidth}x${this.videoHeight}"
}
