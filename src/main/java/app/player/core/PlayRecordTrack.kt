/*
 * Extension functions copy fields from player event Bundles into a VideoPlayRecord and pass TCP
 * connect events on to the reporting helpers. Bundle values that are missing or of the wrong type
 * become null, -1 or an empty string through safe casts.
 */
package app.player.core

import android.os.Bundle
import app.player.track.VideoEventTracker
import app.player.util.reportTcpConnectStatus
import app.player.util.reportWillTcpConnectStatus

fun VideoPlayRecord.trackWillTCPConnectEvent() {
    reportWillTcpConnectStatus(this)
}

fun VideoPlayRecord.saveCodecInfo(bundle: Bundle) {
    setCodecName(bundle.get("codec_name") as? String)
    setCodecType(bundle.get("codec_type") as? String)
    setCodecRank(bundle.get("codec_rank") as? Int)
}

fun VideoPlayRecord.trackTCPConnectStatus(status: Boolean) {
    reportTcpConnectStatus(this, status)
    VideoEventTracker.INSTANCE.reportEstablishResult(this, status)
}

/**
 * Sets the first-byte time to time. While playing, it also adds the gap between time and the
 * record's last timestamp to the stall total. time defaults to the current wall-clock
 * milliseconds.
 */
fun VideoPlayRecord.updateLastStartVideoPosition(isPlaying: Boolean, time: Long = System.currentTimeMillis()) {
    setFirstByteTime(time)
    if (isPlaying) addStallTime(time)
}

fun VideoPlayRecord.saveHttpInfo(bundle: Bundle) {
    // A code that is missing or not an Int is stored as -1.
    setHttpCode(bundle.get("http_code") as? Int ?: -1)
    setErrorCode(bundle.get("error") as? Int ?: -1)
    val url = bundle.get("url") as? String ?: ""
    setVideoUrl(url.replace("redcronet:", "").replace("redlru:cache:ffio:", "").trim())
}

fun VideoPlayRecord.saveTcpInfo(bundle: Bundle) {
    val ip = bundle.get("ip") as? String
    val port = bundle.get("port") as? Int
    val error = bundle.get("error") as? Int
    // A missing port leaves the address ending in a bare colon.
    if (!ip.isNullOrEmpty()) setRemoteAddress("$ip:${port ?: ""}")
    // Only an error of exactly 0 reaches setTcpResult. A missing or non-zero error leaves the
    // stored result as it was.
    if (error == null || error != 0) return
    setTcpResult(error)
}
