/*
 * Turns the counters and timestamps held in a VideoPlayRecord into custom tracker events. Each
 * reporter builds a parameter map from the record, picks an event name and tracks a TrackerEvent
 * whose trace type is CUSTOM_EVENT_TRACE. Reporters that send a duration go through
 * reportCustomEvent. buildBaseParams supplies the shared keys, and callers add their own keys to
 * the mutable map it returns. The functions only read the record, so each event carries whatever
 * values the record holds at the moment of the call.
 */
package app.player.util

import app.player.api.PlayerInfoType
import app.player.core.VideoPlayRecord
import app.tracker.event.TraceType
import app.tracker.event.TrackerEvent

/**
 * Fills one EventExtra with name, duration and params and tracks it at once; reportConnectionTime
 * and reportStageTiming send all of their timed events through here.
 */
fun reportCustomEvent(name: String,duration: Long,params: Map<String,Any?>){
    TrackerEvent().apply {
        traceType = TraceType.CUSTOM_EVENT_TRACE
        extras = TrackerEvent.EventExtra().apply {
            this.name = name
            this.duration = duration
            this.params = params
        }
    }.track()
}

/**
 * The reporters that build their own TrackerEvent, starting here, set no duration on the extra,
 * unlike reportCustomEvent.
 */
fun reportOnlineTcpCount(model: VideoPlayRecord) {
    val params = linkedMapOf<String, Any?>("player_tcp_count" to model.tcpCount,
            "player_cdn_host" to model.host,
            "player_online_play_duration" to model.lastPlayTime,
            "player_total_play_duration" to model.loadTime)
    TrackerEvent().apply {
        traceType = TraceType.CUSTOM_EVENT_TRACE
        extras = TrackerEvent.EventExtra().apply {
            this.name = "player_online_tcp_count"
            this.params = params
        }
    }.track()
}

fun reportWillTcpConnectStatus(model: VideoPlayRecord) {
    TrackerEvent().apply {
        traceType = TraceType.CUSTOM_EVENT_TRACE
        extras = TrackerEvent.EventExtra().apply {
            this.name = "player_will_tcp_connect_status"
            this.params = buildBaseParams(model)
        }
    }.track()
}

/**
 * A fresh base map gets CDN_ip from model.tcp, and the Boolean picks between a success and a fail
 * event name, so the two outcomes arrive as separate events rather than as one event with a flag.
 */
fun reportTcpConnectStatus(model: VideoPlayRecord, status: Boolean) {
    val params = buildBaseParams(model).also {
        it["CDN_ip"] = model.tcp
    }
    TrackerEvent().apply {
        traceType = TraceType.CUSTOM_EVENT_TRACE
        extras = TrackerEvent.EventExtra().apply {
            this.name = if (status) "player_tcp_connect_status_success" else "player_tcp_connect_status_fail"
            this.params = params
        }
    }.track()
}

fun reportCatonCountRate(model: VideoPlayRecord) {
    val params = buildBaseParams(model).also {
        it["CDN_ip"] = model.tcp
        // This is Float division, so a zero seekCount gives Infinity, or NaN when playState is
        // also zero, instead of throwing; playState 3 and seekCount 12 give 0.25.
        it["player_caton_count_rate"] = model.playState.toFloat() / model.seekCount
    }
    TrackerEvent().apply {
        traceType = TraceType.CUSTOM_EVENT_TRACE
        extras = TrackerEvent.EventExtra().apply {
            this.name = "player_caton_count_rate"
            this.params = params
        }
    }.track()
}

fun reportCatonTimeRate(model: VideoPlayRecord) {
    val params = buildBaseParams(model).also {
        it["CDN_ip"] = model.tcp
        // Same Float division: a totalBufferTime of 1500 over a loadTime of 60000 gives 0.025, and
        // a zero loadTime gives Infinity or NaN.
        it["player_caton_time_rate"] = model.totalBufferTime.toFloat() / model.loadTime
    }
    TrackerEvent().apply {
        traceType = TraceType.CUSTOM_EVENT_TRACE
        extras = TrackerEvent.EventExtra().apply {
            this.name = "player_caton_time_rate"
            this.params = params
        }
    }.track()
}

fun reportAverageStuckTime(model: VideoPlayRecord) {
    // Both averages are guarded by playState. With whole-number fields, totalBufferTime 900,
    // playDuration 1000 and playState 3 give avg_buffering_time 900 / 3 = 300 and
    // avg_buffer_interval_time 1000 / (3 - 1) = 500; playState 0 or 1 sends 0 instead of dividing.
    val params = mapOf("CDN_host" to model.host,
            "video_url" to model.videoUrl,
            "CDN_ip" to model.tcp,
            "player_total_play_duration" to model.loadTime,
            "http_error" to model.code,
            "tcp_error" to model.tcpResult,
            "start_time" to model.tcpCipher,
            "catonTimeTotal" to model.totalBufferTime,
            "catonCount" to model.playState,
            "bufferIntervalTimeTotal" to model.playDuration,
            "catonCountOnFirstRending" to model.bufferType,
            "catonTimeTotalOnFirst" to model.firstBufferTime,
            "avg_buffering_time" to if (model.playState > 0) model.totalBufferTime / model.playState else 0L,
            "avg_buffer_interval_time" to if (model.playState > 1) model.playDuration / (model.playState - 1) else 0L)
    TrackerEvent().apply {
        traceType = TraceType.CUSTOM_EVENT_TRACE
        extras = TrackerEvent.EventExtra().apply {
            this.name = "matrix_video_average_stuck_time"
            this.params = params
        }
    }.track()
}

/**
 * Uses the same interval formula and guard as reportAverageStuckTime, with only the identification
 * keys around it.
 */
fun reportAverageStuckInterval(model: VideoPlayRecord) {
    val params = mapOf("CDN_host" to model.host,
            "video_url" to model.videoUrl,
            "CDN_ip" to model.tcp,
            "player_total_play_duration" to model.loadTime,
            "http_error" to model.code,
            "tcp_error" to model.tcpResult,
            "start_time" to model.tcpCipher,
            "avg_buffer_interval_time" to if (model.playState > 1) model.playDuration / (model.playState - 1) else 0L)
    TrackerEvent().apply {
        traceType = TraceType.CUSTOM_EVENT_TRACE
        extras = TrackerEvent.EventExtra().apply {
            this.name = "matrix_video_average_stuck_interval_time"
            this.params = params
        }
    }.track()
}

/**
 * Each duration is an end minus a start. HTTP timing uses connectEnd - connectStart and adds two
 * HTTP fields, TCP timing uses prepareTime - connectTime, and any other type sends nothing.
 */
fun reportConnectionTime(model: VideoPlayRecord, type: Int) {
    // 2: HTTP connection timing, 131074: TCP connection timing
    when {
        type == 2 -> {
            val params = mapOf(
                    "CDN_HOST" to model.host,
                    "url" to model.videoUrl,
                    "server_ip" to model.tcp,
                    "tcp_error" to model.tcpResult,
                    "http_code" to model.cdn,
                    "http_error" to model.code)
            reportCustomEvent("player_http_connections_takes_time", model.connectEnd - model.connectStart, params)
        }
        type == 131074 -> {
            val params = mapOf(
                    "CDN_HOST" to model.host,
                    "url" to model.videoUrl,
                    "server_ip" to model.tcp,
                    "tcp_error" to model.tcpResult)
            reportCustomEvent("player_tcp_connections_takes_time", model.prepareTime - model.connectTime, params)
        }
    }
}

fun reportStageTiming(model: VideoPlayRecord, whichSec: Int, info: PlayerInfoType) {
    // An openTime under 1000 forces is_preloading to 1; otherwise it carries reconnectCount, so
    // openTime 1200 with reconnectCount 3 sends 3.
    val videoProtocolIndex = if (model.openTime < 1000) 1 else model.reconnectCount
    val params = buildMap<String, Any?> {
        put("is_soft_encoder", model.stallCount)
        put("is_preloading", videoProtocolIndex)
        put("CDN_host", model.host)
        put("url", model.videoUrl)
        put("server_ip", model.tcp)
        put("first_tcp_count", model.openTime)
        when (info) {
            PlayerInfoType.INFO_RENDERING_START -> put("first_screen_time_extra", whichSec)
            else -> {}
        }
    }
    // The first four stages are back-to-back gaps along startTime, endTime, responseTime,
    // completeTime and preparedTime. The two packet and decode stages are measured from startTime
    // and parseStart. Info types without a branch report nothing.
    when (info) {
        PlayerInfoType.INFO_OPEN_INPUT -> reportCustomEvent("player_establishing_connections_takes_time", model.endTime - model.startTime, params)
        PlayerInfoType.INFO_FIND_STREAM_INFO -> reportCustomEvent("player_audio_video_format_detection_time_consuming", model.responseTime - model.endTime, params)
        PlayerInfoType.INFO_COMPONENT_OPEN -> reportCustomEvent("player_initial_decoder_time_consuming", model.completeTime - model.responseTime, params)
        PlayerInfoType.INFO_PREPARED -> reportCustomEvent("player_media_meta_time_consuming", model.preparedTime - model.completeTime, params)
        PlayerInfoType.INFO_FIRST_PACKET_IN_DECODER -> reportCustomEvent("player_first_v_frame_pkt_consuming", model.parseStart - model.startTime, params)
        PlayerInfoType.INFO_DECODED_START -> reportCustomEvent("player_video_first_frame_decoding_rendering_time_consuming", model.parseEnd - model.parseStart, params)
        PlayerInfoType.INFO_RENDERING_START -> {
            // plus builds a new map with codec_name added and leaves params unchanged; the
            // duration comes from calcPlayTime rather than from a timestamp difference.
            val renderParams = params + ("codec_name" to (model.codecType as String))
            reportCustomEvent("player_first_screen_time_consuming", model.calcPlayTime(), renderParams)
        }
        else -> {}
    }
}

/**
 * Each call returns a new mutable map, so keys that one reporter adds never show up in another
 * report.
 */
fun buildBaseParams(model: VideoPlayRecord) = mutableMapOf<String, Any?>(
        "is_soft_encoder" to model.stallCount,
        "is_preloading" to model.reconnectCount,
        "CDN_host" to model.host,
        "video_url" to model.videoUrl,
        "codec_name" to model.codecType)
