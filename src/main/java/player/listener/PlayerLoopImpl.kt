/*
 * One VideoPlayRecord at a time collects timestamps and counters from the player callbacks.
 * onDataSourceChanged swaps in a fresh record for the new URL and resets the stall counters and
 * the once-per-source metrics flag, so it has to come before the other callbacks of a play. Until
 * it runs, events land in a placeholder record with an empty URL. Buffering start and end calls
 * pair up through bufferingStart to form numbered stall segments. Listeners added directly or
 * through onMediaInfo all receive the same record object, which keeps changing after they get it.
 */
package player.listener

import android.os.Bundle
import app.player.core.PlayerStatsListener
import app.player.core.VideoPlayRecord
import app.player.core.saveCodecInfo
import app.player.core.saveHttpInfo
import app.player.core.saveTcpInfo
import app.player.core.trackTCPConnectStatus
import app.player.core.trackWillTCPConnectEvent
import app.player.track.VideoEventTracker
import app.player.util.reportAverageStuckInterval
import app.player.util.reportAverageStuckTime
import app.player.util.reportCatonCountRate
import app.player.util.reportCatonTimeRate
import app.player.util.reportConnectionTime
import app.player.util.reportOnlineTcpCount
import app.player.util.PlayerState
import app.video.source.VideoDataSource

/**
 * The v2 player's track manager: keeps one VideoPlayRecord per data source, fills it with the
 * times of the player's events, and hands progress, buffering and the finished record (on pause,
 * completion and release) to the stats listeners. The TCP and HTTP opens are reported as they
 * happen; at the end of a play (completion or release) the record's format and stall metrics are
 * sent, once per data source.
 */
class PlayerLoopImpl : PlayerLoopListener {

    private val listeners = mutableListOf<PlayerStatsListener>()
    /**
     * Placeholder with an empty URL until the first onDataSourceChanged.
     */
    private var record = VideoPlayRecord("", 0)
    /**
     * Counts the stall starts for the current source. Each onBufferingStart stores the new total
     * in the record.
     */
    private var stallCount = 0
    /**
     * Timestamp of the latest buffering start. The next onBufferingEnd uses it as the segment's
     * start.
     */
    private var bufferingStart = 0L
    /**
     * Numbers the stall segments from 1, in the order they end.
     */
    private var stallIndex = 0
    /**
     * Set once the end-of-play metrics have gone out. Only onDataSourceChanged clears it.
     */
    private var metricsSent = false

    override fun addListener(listener: PlayerStatsListener?) {
        // Null listeners and listeners already added (compared by equals) are ignored, so a
        // listener registered twice still gets each event once.
        if (listener != null && listener !in listeners) listeners.add(listener)
    }

    /**
     * Every listener gets the live record object, which later callbacks keep writing into.
     */
    private fun report() = listeners.forEach { it.onStateStats(record) }

    override fun onDataSourceChanged(videoDataSource: VideoDataSource) {
        // A null URL becomes an empty string. The new record holds none of the previous source's
        // timestamps.
        record = VideoPlayRecord(videoDataSource.url ?: "", 0)
        stallCount = 0
        stallIndex = 0
        metricsSent = false
    }

    /**
     * onWillHttpOpen writes the request time again, so whichever of the two calls comes later
     * wins.
     */
    override fun onDataSourceSubmitted(timestamp: Long) = record.setRequestTime(timestamp)

    override fun onUserEnterPageBehavior(timestamp: Long) = record.setOpenTime(timestamp)

    override fun onPlayerObtained(flag: Boolean, timestamp: Long) {
        // A player from the pool is already loaded.
        record.setBufferType(if (flag) 1 else 0)
        record.setLoadTime(timestamp)
    }

    override fun onPlayerPrepareCalled(timestamp: Long) = record.setPrepareStart(timestamp)

    override fun onPlayerPrepared(value: Long, timestamp: Long) {
        record.setDuration(value)
        record.preparedTime = timestamp
    }

    override fun onWillDnsParse(timestamp: Long) = record.setParseStart(timestamp)

    override fun onDidDnsParse(timestamp: Long) = record.setParseEnd(timestamp)

    // The record times a TCP open by connectTime and prepareTime, an HTTP open by connectStart
    // and connectEnd (as its reports measure them); code is the native event (131074, 2).
    override fun onWillTcpOpen(bundle: Bundle?, code: Int, timestamp: Long) {
        record.setConnectTime(timestamp)
        record.trackWillTCPConnectEvent()
    }

    override fun onDidTcpOpen(bundle: Bundle?, code: Int, timestamp: Long) {
        record.setPrepareTime(timestamp)
        bundle?.let { record.saveTcpInfo(it) }
        // Counts as success only when the bundle holds an Int 0 under "error". A missing bundle or
        // key counts as failed.
        record.trackTCPConnectStatus(bundle?.get("error") == 0)
        // Runs after the end time and the bundle details are saved, so the report sees them.
        reportConnectionTime(record, code)
    }

    override fun onTcpConnected(count: Long, timestamp: Long) {
        record.tcpCount = count
        record.setTcpReadyTime(timestamp)
    }

    override fun onWillHttpOpen(timestamp: Long) {
        record.setRequestTime(timestamp)
        record.setConnectStart(timestamp)
    }

    override fun onDidHttpOpen(bundle: Bundle?, code: Int, timestamp: Long) {
        record.setResponseTime(timestamp)
        record.setConnectEnd(timestamp)
        bundle?.let { record.saveHttpInfo(it) }
        reportConnectionTime(record, code)
    }

    override fun onPlayerFrameReady(timestamp: Long) = record.setFirstByteTime(timestamp)

    override fun onVideoFlagChanged(flag: Boolean, timestamp: Long) {
        // A false flag leaves the first-frame time as it was.
        if (flag) record.setFirstFrameTime(timestamp)
    }

    override fun onPlayerStarted(timestamp: Long) = record.setStartTime(timestamp)

    override fun onPlayerStopped(timestamp: Long) = record.setStopTime(timestamp)

    /**
     * Buffering, like onSeekToCalled, moves the record's last timestamp.
     */
    override fun onPlayerBuffering(timestamp: Long) = record.setLastTimestamp(timestamp)

    override fun onPlayerSeeking(timestamp: Long) = record.incrementSeekCount(timestamp)

    override fun onPlayerProgress(value: Long, timestamp: Long) {
        // Type 0 carries the position with its timestamp. Buffering percent goes out as type 1
        // with no timestamp.
        listeners.forEach { it.onProgressStats(value.toDouble(), 0, timestamp, 0) }
    }

    override fun onPositionUpdate(position: Long) = record.setSeekPosition(position)

    override fun onBufferingStart(code: Int, timestamp: Long) {
        bufferingStart = timestamp
        // Pre-increment, so the first stall stores 1. Two stalls on one source leave 2.
        record.setStallCount(++stallCount)
        listeners.forEach { it.onBufferStats(MEDIA_INFO_BUFFERING_START, code) }
    }

    override fun onBufferingEnd(code: Int, timestamp: Long) {
        // Pairs this end with the latest start, so two stalls give segments 1 and 2. An end with
        // no start since the previous end reuses the older start value, which is 0 before any
        // start.
        record.addSegment(++stallIndex, bufferingStart, timestamp)
        listeners.forEach { it.onBufferStats(MEDIA_INFO_BUFFERING_END, code) }
    }

    override fun onBufferingUpdate(percent: Int) {
        listeners.forEach { it.onProgressStats(percent.toDouble(), 1, null, 0) }
    }

    override fun onExtraInfo(bundle: Bundle?) {
        bundle?.let { record.saveCodecInfo(it) }
    }

    /**
     * Goes through the same null and duplicate check as a direct addListener.
     */
    override fun onMediaInfo(playerStatsListener: PlayerStatsListener) = addListener(playerStatsListener)

    override fun onLoopStarted(timestamp: Long) = record.setLastStartTime(timestamp)

    override fun onLoopComplete(value: Long, timestamp: Long) {
        record.setPlayDuration(value)
        record.setCompleteTime(timestamp)
    }

    override fun onPlayStateChanged(value: Long, flag: Boolean) {
        record.setLastPlayTime(value)
        // Only a true flag makes this value the start position.
        if (flag) record.setStartPosition(value)
    }

    override fun onSeekToCalled(fromPosition: Long, toPosition: Long, flag: Boolean, timestamp: Long) {
        // The seek target overwrites the position that onPositionUpdate also writes.
        record.setSeekPosition(toPosition)
        record.setLastTimestamp(timestamp)
    }

    override fun onRenderStart(playerState: PlayerState, value: Long, duration: Long, timestamp: Long) {
        record.setPlayDuration(value)
        record.setEndTime(timestamp)
    }

    override fun onPauseCalled(value: Long, flag: Boolean, timestamp: Long) {
        record.setPauseTime(timestamp)
        record.setPlayDuration(value)
        // Pause sends the record but not the end-of-play metrics, which stay pending for
        // completion or release.
        report()
    }

    override fun onPlayComplete(value: Long, timestamp: Long) {
        record.setCompleteTime(timestamp)
        report()
        // Runs after report, so listeners see the completed record first.
        reportPlayMetrics()
    }

    override fun onPlayerReallyReleaseCalled(value: Long, timestamp: Long) {
        record.setEndTime(timestamp)
        record.setPlayDuration(value)
        report()
        // After a completion, this sends the record again, but the metrics flag is already set.
        // Example: complete then release gives two onStateStats calls and one set of metrics.
        reportPlayMetrics()
    }

    private fun reportPlayMetrics() {
        if (metricsSent) return
        metricsSent = true
        VideoEventTracker.INSTANCE.reportModel(record)
        reportOnlineTcpCount(record)
        reportCatonCountRate(record)
        reportCatonTimeRate(record)
        reportAverageStuckTime(record)
        reportAverageStuckInterval(record)
    }

    private companion object {
        /**
         * Same values as Android MediaPlayer's MEDIA_INFO_BUFFERING_START and
         * MEDIA_INFO_BUFFERING_END.
         */
        const val MEDIA_INFO_BUFFERING_START = 701
        const val MEDIA_INFO_BUFFERING_END = 702
    }
}
