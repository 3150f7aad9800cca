/*
 * Fetches upload tokens from the token service, caches them and checks that they are still within
 * their validity window. Both request paths store the raw JSON response in KVImpl under a key
 * built from the business id and file type, and record the request time per file type. They also
 * convert every token whose encryptInfo is non-empty through TokenConverter before passing the
 * list on. requestMixedToken always goes to the network and reports failures to an
 * UploaderResultListener. checkTokenValid first tries the cache through getAndVerifyRobusterToken
 * and only sends a request when that yields nothing. requestLocker counts requestMixedToken calls
 * in flight across all instances, and isRequestingToken reports it.
 */
package com.lorvodex.uploader.api.internal

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import http.client.NetLogger
import app.network.retrofit.RetrofitManager
import lib.base.context.AppContext
import app.storage.ErrorCode
import app.proto.token.TokenConverter
import app.utils.async.SchedulerProvider
import com.app.utils.tools.NetworkTypeUtils
import com.app.utils.tools.PhoneUtils
import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.lorvodex.uploader.api.BusinessTypeDef
import com.lorvodex.uploader.api.Env
import com.lorvodex.uploader.api.FileTypeDef
import com.lorvodex.uploader.api.RobusterToken
import com.lorvodex.uploader.api.UploadAbConfig
import com.lorvodex.uploader.api.UploaderResultListener
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Helper for get token.
 */
class TokenHelper {

    companion object {

        const val MIX_API_VERSION = 3

        const val TAG = "Robuster.Impl"

        /**
         * Incremented when requestMixedToken starts and decremented on each of its exits: missing
         * service, the success consumer and the error consumer. checkTokenValid never changes it.
         */
        @Volatile
        var requestLocker = AtomicInteger(0)

    }

    fun requestMixedToken(@BusinessTypeDef business: Int, @FileTypeDef type: String, env: Env, uploaderResultListener: UploaderResultListener,
                          callback: (list: List<RobusterToken>) -> Unit) {
        requestLocker.incrementAndGet()
        // A failure to obtain the service becomes null, so it is reported through the listener
        // instead of being thrown.
        val tokenService = try {
            RetrofitManager.getService(TokenService::class.java)
        } catch (e: Exception) {
            null
        }

        if (tokenService == null) {
            requestLocker.decrementAndGet()
            uploaderResultListener.onFailed(ErrorCode.MIX_TOKEN_ERROR.name, "tokenService is null")
            return
        }

        // No observeOn is applied, so both consumers, and the callback they invoke, run on the
        // scheduler created here.
        requestTokenExp(tokenService, getSimOperator(), type, business, env.ordinal,
                true, UploadAbConfig.dynamicChannelExp(), MIX_API_VERSION)
                .subscribeOn(SchedulerProvider.createScheduler())
                .`as`(AutoDispose.autoDisposable<String>(ScopeProvider.UNBOUND))
                .subscribe(Consumer { entity ->
                    NetLogger.log(TAG, "requestMixedToken is $entity")
                    val mixedToken = Gson().fromJson(entity, MixedTokenEntity::class.java)
                    // The listener gets "token data is null" when the response has no data block;
                    // an empty token list is reported separately as "token is empty".
                    mixedToken.data?.let { data ->
                        val list = data.cloud_upload_base_info
                        if (list.isNullOrEmpty()) {
                            uploaderResultListener.onFailed(ErrorCode.MIX_TOKEN_ERROR.name, "token is empty")
                        } else {
                            // The unconverted response is what gets cached, so every later read
                            // from the cache converts the tokens again.
                            KVImpl.INSTANCE.putString(getTokenKey(business, type), entity)
                            KVImpl.INSTANCE.putLong(getTokenTimestamp(type), System.currentTimeMillis())
                            for (token in data.cloud_upload_base_info) {
                                if (token.encryptInfo.isNotEmpty()) {
                                    TokenConverter.convertToken(token)
                                }
                            }
                            callback.invoke(data.cloud_upload_base_info)
                        }
                    } ?: uploaderResultListener.onFailed(ErrorCode.MIX_TOKEN_ERROR.name, "token data is null")
                    // Reached after both the empty-list and the success branches, which keeps the
                    // counter balanced.
                    requestLocker.decrementAndGet()
                }, {
                    it.printStackTrace()
                    requestLocker.decrementAndGet()
                    uploaderResultListener.onFailed(ErrorCode.MIX_TOKEN_ERROR.name, it.message)
                })
    }

    private fun requestTokenExp(tokenService: TokenService, simOp: String, bizName: String,
                                bizId: Int = 0, env: Int = 0, isEncrypt: Boolean = false,
                                isDynamicChannel: Boolean = false, version: Int = 1): Observable<String> {
        // Passes every argument straight to the service in its own order; all callers supply them
        // explicitly.
        return tokenService.getSecurityToken(simOp, bizName, bizId, env, isEncrypt, isDynamicChannel, version)
    }

    private fun getTokenTimestamp(type: String) = "key_req_timestamp_$type"

    /**
     * The file type comes first in the key because callers pass business then type, so the
     * parameter type holds the business id and bizName holds the file type. Business 2 with type
     * "video" gives "key_token_video_2".
     */
    private fun getTokenKey(type: Int, bizName: String) = "key_token_${bizName}_${type}"

    fun getAndVerifyRobusterToken(bizType: Int, type: String): MutableList<RobusterToken>? {
        val key = getTokenKey(bizType, type)
        val value = KVImpl.INSTANCE.getString(key, "")
        //token不存在，需要网络请求拿到
        if (value.isNullOrEmpty()) return null
        val mixedToken = Gson().fromJson(value, MixedTokenEntity::class.java)

        val list: MutableList<RobusterToken>? = mixedToken.data?.cloud_upload_base_info

        // A failed conversion is only logged; the list still goes on to verifyToken below.
        try {
            list?.let {
                for (token in it) {
                    if (token.encryptInfo.isNotEmpty()) {
                        TokenConverter.convertToken(token)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // One invalid token rejects the whole cached list and the method returns null, which makes
        // checkTokenValid request a fresh one.
        if (verifyToken(list)) {
            return list
        }
        NetLogger.log(TAG, "token is expired..")
        return null
    }

    fun checkTokenValid(@BusinessTypeDef business: Int = 0, @FileTypeDef type: String, successCallback: ((MutableList<RobusterToken>) -> Unit)? = null, failCallback: (() -> Unit)? = null) {
        // With a valid cached list, successCallback runs synchronously on the calling thread;
        // otherwise it runs later on the scheduler thread once the request completes.
        val list: MutableList<RobusterToken>? = getAndVerifyRobusterToken(business, type)

        if (list == null) {
            // Unlike requestMixedToken, getService is not wrapped here, so an exception from it
            // reaches the caller. The request always uses the production environment and API
            // version 3.
            requestTokenExp(RetrofitManager.getService(TokenService::class.java),
                            getSimOperator(),
                            type,
                            business,
                            Env.PROD.ordinal,
                            true,
                            UploadAbConfig.dynamicChannelExp(),
                            3)
                    .subscribeOn(SchedulerProvider.createScheduler())
                    .`as`(AutoDispose.autoDisposable<String>(ScopeProvider.UNBOUND))
                    .subscribe(Consumer { entity ->
                        NetLogger.log(TAG, "requestMixedToken is $entity")
                        val mixedToken = Gson().fromJson(entity, MixedTokenEntity::class.java)
                        // When the response has no data block, neither callback is invoked.
                        mixedToken.data?.let { data ->
                            val tokens = data.cloud_upload_base_info
                            if (tokens.isNullOrEmpty()) {
                                failCallback?.invoke()
                            } else {
                                KVImpl.INSTANCE.putString(getTokenKey(business, type), entity)
                                KVImpl.INSTANCE.putLong(getTokenTimestamp(type), System.currentTimeMillis())
                                for (token in data.cloud_upload_base_info) {
                                    if (token.encryptInfo.isNotEmpty()) {
                                        TokenConverter.convertToken(token)
                                    }
                                }
                                successCallback?.invoke(data.cloud_upload_base_info)
                            }
                        }
                    }, {
                        it.printStackTrace()
                        failCallback?.invoke()
                    })
        } else {
            successCallback?.invoke(list)
        }

    }

    fun verifyToken(list: List<RobusterToken>?): Boolean {
        if (list == null || list.isEmpty()) {
            return false
        }
        // Times are compared in seconds, so startTime and expiredTime are treated as epoch
        // seconds.
        val curTimeStamp = System.currentTimeMillis() / 1000L
        var i = 0
        for (token in list) {
            val tokenInfo = token.tokenInfo
            val expiredTime: Long = tokenInfo?.expiredTime ?: 0L
            // A token counts as valid only until 10 minutes before it expires: with expiredTime
            // 10000 and now 9500, the cutoff is 9400, so the token is rejected.
            val safeExpTime = expiredTime - TimeUnit.MINUTES.toSeconds(10L)
            if (tokenInfo != null && tokenInfo.checkParams() && curTimeStamp >= tokenInfo.startTime && curTimeStamp <= safeExpTime) {
                i++
            }
        }
        // True only when every token passed; a null or empty list has already returned false.
        return i == list.size
    }

    private fun getSimOperator(): String {

        var simOp = "unknown"
        // Wi-Fi takes precedence over the SIM. On mobile data without READ_PHONE_STATE, the value
        // stays "unknown".
        if (NetworkTypeUtils.isWifi()) {
            simOp = "wifi"
        } else if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(AppContext.getContext(),
                                                                                          Manifest.permission.READ_PHONE_STATE)) {
            simOp = PhoneUtils.getSimOperatorByMnc()
        }
        return simOp
    }

    fun isRequestingToken(): Boolean {
        return if (requestLocker.get() > 0) {
            true
        } else {
            false
        }
    }

    fun removeToken(bizType: Int, type: String) {
        // Only the cached response is removed; the timestamp stored under the file-type key stays
        // in place.
        KVImpl.INSTANCE.removeString(getTokenKey(bizType, type))
    }

}
