/*
 * Reports upload telemetry: the start and success of a whole upload, per-address attempts,
 * successes and failures, DNS cache hits, and channel quality sampling. Most functions build an
 * EventTracker through createEvent with a fixed page, an action and an item type, fill its context
 * tag and location fields, then call track. The per-address functions also send a TrackerEvent
 * custom trace whose params map carries route, file length, file type, retry count, file id and a
 * download bandwidth reading taken from ConnectionClassManager at call time. The object keeps no
 * mutable state between calls.
 */
package com.lorvodex.uploader.api.internal

import com.facebook.network.connectionclass.ConnectionClassManager
import com.lorvodex.uploader.api.FileTypeDef
import com.lorvodex.uploader.api.RobusterParams
import http.client.NetLogger
import app.tracker.event.EventTracker
import app.tracker.event.TraceType
import app.tracker.event.TrackerEvent
import tracker.model.ActionType
import tracker.model.CapaTag
import tracker.model.ClickTag
import tracker.model.EntranceType
import tracker.model.ItemType

object UploaderTrack {

    /**
     * Used as the NetLogger tag by the per-address failure and success reports.
     */
    const val TAG = "Robuster.UploaderTrack"

    /**上传开始*/
    const val UPLOADER_START = "robust_uploader_start"
    
    /**上传失败*/
    const val UPLOADER_FAILED = "robust_uploader_failed"
    
    /**上传成功*/
    const val UPLOADER_SUCCESS = "robust_uploader_success"
    
    /**上传的域名*/
    const val ADDRESS = "address"
    
    /**文件大小*/
    const val FILE_LENGTH = "file_length"
    
    /**文件类型*/
    const val FILE_TYPE = "file_type"
    
    /**切片大小*/
    const val CHUNK_SIZE = "chunk_size"
    
    /**重试次数*/
    const val RETRY_COUNT = "retry"
    
    /**消耗时间*/
    const val COST_TIME = "cost_time"
    
    /**mixedToken */
    const val MIXED_TOKEN = "mixed_token"
    
    /**错误码*/
    const val ERROR_CODE = "error_code"
    
    /**错误描述*/
    const val ERROR_DESC = "error_desc"
    
    /**网络质量*/
    const val QUALITY = "quality"
    
    /**DNS 是否命中缓存*/
    const val DNS_CACHE = "dns_cache"

    /**
     * Used as a name prefix: "_start" or "_success" is appended, giving the custom trace names
     * "channel_qos_start" and "channel_qos_success".
     */
    const val CHANNEL_QOS = "channel_qos"

    const val UPLOAD_SESSION = "upload_session"

    /**
     * The key says "network_speed", and the per-address reports put the current
     * downloadKBitsPerSecond reading under it.
     */
    const val NETWORK_SAMPLING = "network_speed"

    const val FILE_ID = "file_id"

    /**
     * Always sets the page and the action; each of the three optional tags is applied only when
     * non-null, and callers here pass only a target type.
     */
    private fun createEvent(
        pageInstance: CapaTag,
        action: ActionType,
        targetType: ItemType? = null,
        targetDisplayType: EntranceType? = null,
        actionInteractionType: ClickTag? = null
    ): EventTracker {
        return EventTracker().apply {
            configureData {
                it.setPage(pageInstance)
            }
            configureEvent {
                it.setAction(action)
                targetType?.let { target ->
                    it.setTargetType(target)
                }
                targetDisplayType?.let { targetDisplay ->
                    it.setEntranceType(targetDisplay)
                }
                actionInteractionType?.let { actionType ->
                    it.setClickTag(actionType)
                }
            }
        }
    }

    /**
     * 通道QoS开始采样
     */
    fun trackChannelStart(address: String) {
        // Sends a custom trace whose only param is the route, so it pairs with the success trace
        // by address alone.
        TrackerEvent().apply {
            traceType = TraceType.CUSTOM_EVENT_TRACE
            extras = TrackerEvent.EventExtra().apply {
                name = CHANNEL_QOS + "_start"
                params = mapOf<String, Any>("route" to address)
            }
        }.track()
    }

    /**
     * 通道QoS结束采样
     */
    fun trackChannelSuccess(address: String, quality: Float, fileLength: Int) {
        // Here quality is supplied by the caller, unlike the per-address reports, which read
        // bandwidth from ConnectionClassManager themselves.
        TrackerEvent().apply {
            traceType = TraceType.CUSTOM_EVENT_TRACE
            extras = TrackerEvent.EventExtra().apply {
                name = CHANNEL_QOS + "_success"
                params = mapOf(
                    "route" to address,
                    "quality" to quality,
                    "file_length" to fileLength,
                )
            }
        }.track()
    }

    /**
     * 跟踪：dns命中
     */
    fun trackDnsCacheHit(address: String, isHit: Boolean) {
        // Shares the target_upload_success action with real upload successes; the DNS_CACHE tag is
        // what sets it apart, and the hit flag goes in as the text "true" or "false".
        createEvent(
                CapaTag.nonui_capa_page,
                ActionType.target_upload_success,
                ItemType.api_target
        ).apply {
            configureContext {
                it.setTag(DNS_CACHE)
            }
            configureLocation {
                it.setAddress(address)
                it.setDescription(isHit.toString())
            }
        }.track()
    }

    /**
     * 跟踪: 开始上传
     */
    fun trackStart(tag: String, params: RobusterParams) {
        // The caller chooses the context tag, and the description holds params.type rendered by
        // toString.
        createEvent(
            CapaTag.nonui_capa_page,
            ActionType.target_upload_attempt, ItemType.api_target
        ).apply {
            configureContext {
                it.setTag(tag)
            }
            configureLocation {
                it.setDescription(params.type.toString())
            }
        }.track()
    }

    /**
     * 跟踪：上传成功
     */
    fun trackSuccess(tag: String, params: RobusterParams) {
        // Same shape as trackStart; only the action differs.
        createEvent(
            CapaTag.nonui_capa_page,
            ActionType.target_upload_success, ItemType.api_target
        ).apply {
            configureContext {
                it.setTag(tag)
            }
            configureLocation {
                it.setDescription(params.type.toString())
            }
        }.track()
    }

    /**
     * 跟踪：上传某域名文件失败
     */
    fun trackTargetAddressFailed(
        address: String?,
        @FileTypeDef fileType: String,
        errorCode: String?,
        errorMsg: String?,
        fileLength: String,
        fileId: String?,
        retryCount: Int
    ) {
        // Unlike the start and success reports, a failure is always sent, even with a null
        // address; any null address, code or message is simply not set on the location.
        createEvent(
            CapaTag.nonui_capa_page,
            ActionType.target_upload_fail, ItemType.api_target
        ).apply {
            configureContext {
                it.setTag(ADDRESS)
            }
            configureLocation {
                if (address != null) {
                    it.setAddress(address)
                }
                if (errorCode != null) {
                    it.setCode(errorCode)
                }
                if (errorMsg != null) {
                    it.setDescription(errorMsg)
                }
            }
        }.track()

        // Read after the first event is tracked, so it reflects bandwidth at the moment of
        // failure; it is also written to NetLogger for local diagnosis.
        val quality = ConnectionClassManager.getInstance().downloadKBitsPerSecond
        NetLogger.log(TAG, "trackTargetAddressFailed $address code=$errorCode msg=$errorMsg quality=$quality")

        TrackerEvent().apply {
            traceType = TraceType.CUSTOM_EVENT_TRACE
            extras = TrackerEvent.EventExtra().apply {
                name = UPLOADER_FAILED
                // Nullable values are cast to Any? and stay in the map as null entries rather than
                // being dropped, so route, error code, error description and file id can be
                // present with null values.
                params = mapOf(
                    "route" to address as Any?,
                    ERROR_CODE to errorCode as Any?,
                    ERROR_DESC to errorMsg as Any?,
                    NETWORK_SAMPLING to quality as Any,
                    FILE_LENGTH to fileLength as Any,
                    FILE_TYPE to fileType as Any,
                    RETRY_COUNT to retryCount as Any,
                    FILE_ID to fileId as Any?,
                )
            }
        }.track()
    }

    /**
     * 跟踪：上传某域名文件开始
     */
    fun trackTargetAddressStart(
        address: String?,
        fileLength: String,
        @FileTypeDef fileType: String,
        retryCount: Int,
        fileId: String?,
        chunkSize: Int? = 0
    ) {
        // With a null address nothing is emitted at all, neither the EventTracker event nor the
        // UPLOADER_START trace.
        if (address != null) {
            createEvent(
                CapaTag.nonui_capa_page,
                ActionType.target_upload_attempt, ItemType.api_target
            ).apply {
                configureContext {
                    it.setTag(ADDRESS)
                }
                configureLocation {
                    it.setAddress(address)
                    // The location fields are reused for other data: the description carries the
                    // file length text and the code carries the file type.
                    it.setDescription(fileLength)
                    it.setCode(fileType)
                }
            }.track()

            // Sampled once per call; the same reading goes into the trace below.
            val quality = ConnectionClassManager.getInstance().downloadKBitsPerSecond

            TrackerEvent().apply {
                traceType = TraceType.CUSTOM_EVENT_TRACE
                extras = TrackerEvent.EventExtra().apply {
                    name = UPLOADER_START
                    // chunkSize defaults to 0 but may be passed as null, which then appears as a
                    // null entry; for example, a call without chunkSize records chunk_size as 0.
                    params = mapOf(
                        "route" to address as Any, // 域名
                        FILE_TYPE to fileType as Any, //文件类型
                        FILE_LENGTH to fileLength as Any, //文件大小
                        RETRY_COUNT to retryCount as Any, //重试次数
                        NETWORK_SAMPLING to quality as Any, // 当前网络质量
                        CHUNK_SIZE to chunkSize as Any?, //chunk大小
                        FILE_ID to fileId as Any?, // 文件 id
                    )
                }
            }.track()
        }
    }

    /**
     * 跟踪：上传某域名文件成功
     */
    fun trackTargetAddressSuccess(
        address: String?,
        fileLength: String,
        fileType: String,
        tokenRank: Int,
        duration: Long,
        fileId: String?,
        chunkSize: Int? = 0
    ) {
        // Same null-address guard as the start report: a success without an address produces no
        // events.
        if (address != null) {
            createEvent(
                CapaTag.nonui_capa_page,
                ActionType.target_upload_success, ItemType.api_target
            ).apply {
                configureContext {
                    it.setTag(ADDRESS)
                }
                configureLocation {
                    it.setAddress(address)
                    // Mirrors the start report's location layout (length in description, type in
                    // code), so attempt and success events can be matched field by field.
                    it.setDescription(fileLength)
                    it.setCode(fileType)
                }
            }.track()

            val quality = ConnectionClassManager.getInstance().downloadKBitsPerSecond

            // tokenRank is logged as "retry" and stored under RETRY_COUNT below, so it fills the
            // same slot as retryCount in the start and failure traces.
            NetLogger.log(TAG, "trackTargetAddressSuccess $address fileLength: $fileLength retry: $tokenRank quality: $quality")

            TrackerEvent().apply {
                traceType = TraceType.CUSTOM_EVENT_TRACE
                extras = TrackerEvent.EventExtra().apply {
                    name = UPLOADER_SUCCESS
                    // COST_TIME takes duration as given by the caller; no conversion is done here.
                    params = mapOf(
                        "route" to address as Any,//域名
                        FILE_TYPE to fileType as Any,//文件类型
                        FILE_LENGTH to fileLength as Any,//文件大小
                        RETRY_COUNT to tokenRank as Any,//重试次数
                        NETWORK_SAMPLING to quality as Any,//当前网络质量
                        CHUNK_SIZE to chunkSize as Any?,//chunk大小
                        COST_TIME to duration as Any,//耗时
                        FILE_ID to fileId as Any?,//文件id
                    )
                }
            }.track()
        }
    }
}
