package com.lorvodex.uploader.api.internal

import app.storage.ErrorCode
import com.lorvodex.uploader.api.RobusterParams
import com.lorvodex.uploader.api.RobusterToken
import com.lorvodex.uploader.api.RobusterUploader
import com.lorvodex.uploader.api.UploaderProgressListener
import com.lorvodex.uploader.api.UploaderResult
import com.lorvodex.uploader.api.UploaderResultListener
import http.client.NetLogger

/**
 * One upload of params: the tokens come from TokenHelper (the cached ones while they all verify,
 * else the server's); for a file with several targets ChannelSelector probes them and keeps those
 * fast enough. The file goes up through one RobusterUploader a token, best qos first, and a
 * failure moves on to the next token. When every token has failed, the cached tokens are dropped
 * and the last failure is reported.
 */
class UploaderImpl(val params: RobusterParams) {

    private val tokenHelper = TokenHelper()
    private val analyzer = RobusterAnalyzer()

    fun uploadAsyncWithRetry(listener: UploaderResultListener) {
        analyzer.analyzeUploadSessionStart(params)
        val cached = tokenHelper.getAndVerifyRobusterToken(params.business, params.type)
        if (cached != null) {
            upload(channels(cached), 0, listener)
            return
        }
        analyzer.analyzeRequestTokenStart(params)
        tokenHelper.requestMixedToken(params.business, params.type, params.env, listener) { tokens ->
            analyzer.analyzeRequestTokenSuccess(params)
            upload(channels(tokens), 0, listener)
        }
    }

    /** The probed targets of a file upload, or the tokens as given when there is nothing to choose or none passed. */
    private fun channels(tokens: List<RobusterToken>): List<RobusterToken> {
        val path = params.filePath
        if (path == null || tokens.size < 2) {
            return tokens
        }
        val probed = ChannelSelector.process(params.type, path, ArrayList(tokens))
        return if (probed.isEmpty()) tokens else probed
    }

    private fun upload(tokens: List<RobusterToken>, index: Int, listener: UploaderResultListener) {
        val ordered = tokens.sortedByDescending { it.qos }
        val token = RobusterToken(ordered[index]).apply {
            filePath = params.filePath
            fileBytes = params.fileBytes
            fileId = params.fileId
            region = ordered[index].region
        }
        val uploader = RobusterUploader(token, params.type)
        uploader.setProgressListener(UploaderProgressListener { listener.onProgress(it) })
        analyzer.analyzeUploadStart(token, params.type, index)
        uploader.putAsync(object : UploaderResultListener {
            override fun onSuccess(result: UploaderResult) {
                analyzer.analyzeUploadSuccess(token, params.type, index)
                analyzer.analyzeUploadSessionSuccess(params)
                listener.onSuccess(result)
            }

            override fun onFailed(errorCode: String, msg: String?) {
                analyzer.analyzeUploadFailed(token, params.type, null, msg, index, emptyMap())
                if (index + 1 < ordered.size) {
                    NetLogger.log(TokenHelper.TAG, "upload to ${token.address} failed, next token")
                    upload(ordered, index + 1, listener)
                } else {
                    tokenHelper.removeToken(params.business, params.type)
                    listener.onFailed(errorCode.ifEmpty { ErrorCode.INTERNAL_ERROR.code.toString() }, msg)
                }
            }

            override fun onProgress(progress: Double) {
                listener.onProgress(progress)
            }
        })
    }
}
